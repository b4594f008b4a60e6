// Stand-in for the in-app billing helper's inventory-query listener.
package unnamed;

public interface at { void onQueryInventoryFinished(au result, av inventory); }
