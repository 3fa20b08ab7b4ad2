/*
 * Caches dialog templates by path, building each one from the FXML file at path.fxml and an
 * optional controller class named in a descriptor.properties file in the same directory. If the
 * controller class cannot be loaded or instantiated, load uses DefaultDialogTemplate instead. When
 * load fails, it records the cause in one of two fields and returns null. getTemplate then
 * rethrows that cause, so the fields carry state between the two methods and reflect only the most
 * recent load.
 */
package plfx.screen.popup.dialog;

import java.nio.file.Paths;
import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.util.Cache;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class DialogTemplateStore extends Cache<DialogTemplate> {

    private FxInitException initException;
    private LoadTemplateException templateException;

    public DialogTemplate getTemplate(String path) throws FxInitException, LoadTemplateException {
        DialogTemplate dt = getObject(path);
        if (dt != null) {
            return dt;
        }
        // At most one of the two fields is set, because load clears both first and each catch
        // block sets only its own.
        if (initException != null) {
            throw initException;
        }
        if (templateException != null) {
            throw templateException;
        }
        throw new LoadTemplateException("Template " + path + " is not found");
    }

    @Override
    protected DialogTemplate load(String path) {
        initException = null;
        templateException = null;
        try {
            String id = Paths.get(path).getFileName().toString();
            // For the path /gui/dlg/error this reads /gui/dlg/descriptor.properties and the key
            // error.controller; backslashes from a Windows file system path are turned into
            // slashes for Locator.
            String propPath = Paths.get(path).getParent().toString().replace("\\", "/") + "/descriptor.properties";
            Properties prop = Locator.readQuietly(propPath, false);
            String controllerName = prop.getProperty(id + ".controller", "");
            DialogTemplate dt;
            if (!controllerName.isEmpty()) {
                try {
                    dt = (DialogTemplate) (Class.forName(controllerName).newInstance());
                } catch (Throwable ex) {
                    GuiNotifier.notifyError(ex);
                    dt = new DefaultDialogTemplate();
                }
            } else {
                dt = new DefaultDialogTemplate();
            }
            ResourceLoader.load(Locator.getUrl(path + ".fxml"), dt);
            dt.init();
            return dt;
        } catch (FxInitException ex) {
            initException = ex;
            GuiNotifier.notifyError(ex);
        } catch (LoadTemplateException ex) {
            templateException = ex;
            GuiNotifier.notifyError(ex);
        }
        return null;
    }

}
