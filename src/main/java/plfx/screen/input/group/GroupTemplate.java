/*
 * Template contract for group screens, covering titled areas for field controls, help text, an
 * error label and a letter keyboard, which the screens treat as optional.
 */
package plfx.screen.input.group;

import java.util.List;

import plfx.element.SLabel;
import plfx.element.TitledArea;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.screen.pay.InputTemplate;

public interface GroupTemplate extends InputTemplate {
	List<TitledArea> getTitledAreas();

	void setHelp(String help);

	SLabel getErrorLabel();

	LetterKeyboard getLetterKeyboard();
	
}
