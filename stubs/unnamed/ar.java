// Stand-in for the in-app billing helper's purchase-finished listener.
package unnamed;

public interface ar { void onIabPurchaseFinished(au result, aw purchase); }
