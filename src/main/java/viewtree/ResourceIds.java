/*
 * Holds the view tag key under which a SavedStateOwner is stored on a view.
 */
package viewtree;

public abstract class ResourceIds {
    public static int savedStateOwnerTag = 2131297200;
}
