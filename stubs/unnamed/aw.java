// Stand-in for the in-app billing helper's purchase: only the sku.
package unnamed;

public class aw {
    private final String sku;

    public aw(String sku) { this.sku = sku; }
    public String c() { return sku; }
}
