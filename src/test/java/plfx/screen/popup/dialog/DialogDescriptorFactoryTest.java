/*
 * Checks DialogDescriptorFactory.create for a skin id, a system id and an unknown id.
 * "confirm.cancel" comes from the skin bundle with two buttons, the second titled dlg_cancel with
 * action 1 and an empty hint; "error" is not from the skin and has template "template" and an
 * empty style; the unknown id throws DialogDescriptorNotFoundException.
 */
package plfx.screen.popup.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import plfx.Fx;

class DialogDescriptorFactoryTest {

    @Test
    void readsSkinThenSystemDescriptorsAndRefusesUnknownIds() throws Exception {
        Fx.start();
        DialogDescriptor dd = DialogDescriptorFactory.create("confirm.cancel");
        assertTrue(dd.isSkinBundle());
        assertEquals("dlg_confirm_message", dd.getMessage());
        assertEquals("two", dd.getTemplate());
        assertEquals(1, dd.getDefaultActionId());
        assertEquals(2, dd.getButtons().length);
        assertEquals("dlg_cancel", dd.getButtons()[1].getTitle());
        assertEquals(1, dd.getButtons()[1].getActionId());
        assertEquals("", dd.getButtons()[1].getHint());

        DialogDescriptor sys = DialogDescriptorFactory.create("error");
        assertFalse(sys.isSkinBundle());
        assertEquals("template", sys.getTemplate());
        assertEquals("", sys.getStyle());

        assertThrows(DialogDescriptorNotFoundException.class, () -> DialogDescriptorFactory.create("no.such.dialog"));
    }
}
