/*
 * Do-nothing CvdModule.Listener, so subclasses override just the callbacks they handle.
 */
package plfx.screen.utility.console;

class CvdModuleAdapter implements CvdModule.Listener {
    @Override
    public void onCvdAdd() {
    }

    @Override
    public void onCvdRemove() {
    }

    @Override
    public void onCvdBoxClear() {

    }

    @Override
    public void onCvdRejectBoxClear() {
    }

    @Override
    public void onCvdTest() {
    }
}
