// Stand-in for the in-app billing helper's inventory: the owned purchases.
package unnamed;

public class av {
    public aw a(String sku) { return ai.OWNED.contains(sku) ? new aw(sku) : null; }
}
