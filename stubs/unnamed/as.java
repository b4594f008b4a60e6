// Stand-in for the in-app billing helper's setup-finished listener.
package unnamed;

public interface as { void onIabSetupFinished(au result); }
