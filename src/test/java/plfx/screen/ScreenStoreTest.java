/*
 * Checks how ScreenStore caches screens and templates. Common screens are shared between aliases
 * and shortened paths and are looked up per work skin. Menu templates fall back to shorter or
 * alternative paths, and dialog templates are reused. ScreenFactory accepts "@"-prefixed system
 * paths.
 */
package plfx.screen;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Properties;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.menu.DefaultMenuFactory;
import plfx.screen.menu.MenuFactory;
import plfx.screen.menu.MenuTemplate;
import plfx.screen.popup.dialog.DialogTemplate;
import plfx.skin.Skin;
import plfx.util.LoadTemplateException;

class ScreenStoreTest {

    /** A host's factory for its system menu, named by the system screen's descriptor. */
    public static class SystemMenuFactory implements MenuFactory {
        @Override
        public MenuTemplate create(String path, Properties prop) throws TemplateCreateException {
            return new DefaultMenuFactory().create("main", prop);
        }
    }

    @Test
    void screensAreCachedPerSkinUnderAliasesAndShortenedPaths() throws Exception {
        Fx.run(() -> {
            // "numeric" and "digital" give the same cached instance. Trailing path segments are
            // dropped until a known name remains, so "numeric/none/x" resolves to numeric too.
            CommonScreen numeric = ScreenStore.getCommonScreen("numeric");
            assertSame(numeric, ScreenStore.getCommonScreen("digital"));
            assertSame(numeric, ScreenStore.getCommonScreen("numeric/none/x"));
            assertSame(numeric, ScreenStore.getCommonScreen("digital/none"));
            assertSame(ScreenStore.getCommonScreen("group"), ScreenStore.getCommonScreen("letter"));
            assertSame(ScreenStore.getCommonSumScreen("cash"), ScreenStore.getCommonSumScreen("sum"));
            // An empty name and a null sum name return null instead of throwing.
            assertNull(ScreenStore.getCommonScreen(""));
            assertNull(ScreenStore.getCommonSumScreen(null));
            // "none/x" shortens only to the unknown "none", and "Numeric" differs in case, so both
            // throw.
            assertThrows(ScreenCreateException.class, () -> ScreenStore.getCommonScreen("none/x"));
            assertThrows(ScreenCreateException.class, () -> ScreenStore.getCommonScreen("Numeric"));
            // Under the work skin "none" the same name fails, so lookups depend on the skin.
            // popWorkSkin runs in finally so the pushed skin cannot leak into later lookups.
            Skin.pushWorkSkin("none");
            try {
                assertThrows(ScreenCreateException.class, () -> ScreenStore.getCommonScreen("numeric"));
            } finally {
                Skin.popWorkSkin();
            }
            // Back on the default skin the earlier instance comes back, so the failed lookup left
            // the cache intact.
            assertSame(numeric, ScreenStore.getCommonScreen("numeric"));
            Fx.errors.clear();
        });
    }

    @Test
    void menusFallBackToShorterOrAlternativePathsAndDialogTemplatesAreCached() throws Exception {
        Fx.run(() -> {
            MenuTemplate main = ScreenStore.getMenuTemplate("main");
            assertSame(main, ScreenStore.getMenuTemplate("main/none/x"));
            // ("core", "main") and ("core", "none") give the same template, so "core" is used
            // whenever it is found, whatever the second path.
            MenuTemplate alt = ScreenStore.getMenuTemplate("core", "main");
            assertNotSame(main, alt);
            assertSame(alt, ScreenStore.getMenuTemplate("core", "none"));
            // An empty first path gives null even though "main" exists.
            assertNull(ScreenStore.getMenuTemplate("", "main"));
            assertThrows(TemplateCreateException.class, () -> ScreenStore.getMenuTemplate("none"));
            assertThrows(TemplateCreateException.class, () -> ScreenStore.getMenuTemplate("none", "none2"));

            DialogTemplate two = ScreenStore.getDialogTemplate("two");
            assertNotNull(two);
            // A second request returns the same cached dialog template. An unknown name throws
            // LoadTemplateException.
            assertSame(two, ScreenStore.getDialogTemplate("two"));
            assertThrows(LoadTemplateException.class, () -> ScreenStore.getDialogTemplate("none"));
            Fx.errors.clear();
        });
    }

    @Test
    void systemPathsReadTheSystemDescriptorAndTheDefaultFactoryOfTheirType() throws Exception {
        Fx.run(() -> {
            // "@sys" builds a menu template from the system descriptor.
            assertNotNull(ScreenFactory.createMenuTemplate("@sys"));
            // "@cash" reaches plfx.screen.pay.cash.DefaultCashFactory and the system template
            assertNotNull(ScreenFactory.createCommonSumScreen("@cash"));
        });
    }
}
