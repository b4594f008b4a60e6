// Stand-in for the in-app billing helper's result: a response code and a message.
package unnamed;

public class au {
    private final int response;
    private final String message;

    public au(int response, String message) { this.response = response; this.message = message; }
    public int a() { return response; }
    public String b() { return message; }
    public boolean c() { return response == 0; }
    public boolean d() { return !c(); }
    @Override public String toString() { return "IabResult: " + message + " (response: " + response + ")"; }
}
