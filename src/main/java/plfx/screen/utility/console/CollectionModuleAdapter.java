/*
 * Do-nothing default for CollectionModule.Listener that subclasses can override.
 */
package plfx.screen.utility.console;

class CollectionModuleAdapter implements CollectionModule.Listener {

    @Override
    public void onCollectionsRequest() {}


}
