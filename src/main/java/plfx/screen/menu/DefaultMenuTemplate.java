/*
 * Default menu with five button areas: hot, group, service, mixed and previous group. Each area is
 * a ListButtonArea built over a list that init fills with numbered menu buttons from the FXML. All
 * areas get the same set of style class names. That set starts with five built-in names and grows
 * with each stylesheet passed to addUserStylesheet.
 */
package plfx.screen.menu;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javafx.scene.layout.Pane;

import plfx.element.FxInitException;
import plfx.screen.menu.area.ButtonArea;
import plfx.screen.menu.area.ListButtonArea;
import plfx.screen.menu.button.MenuButton;

public class DefaultMenuTemplate extends BaseMenuTemplate {

	/**
	 * Created empty in the constructor and handed to the areas there. init appends the found
	 * buttons to these same list objects.
	 */
	private final List<MenuButton>
			hotButtons,
			groupButtons,
			serviceButtons,
			mixedButtons,
			prevgroupButtons;
	private final ButtonArea
			hotArea,
			groupArea,
			serviceArea,
			mixedArea,
			prevgroupArea;
	private final Set<String> styles = new HashSet<>();
	protected Pane groupLogo;

	public DefaultMenuTemplate(String path) {
		super(path);
		styles.add("light");
		styles.add("dark");
		styles.add("black");
		styles.add("white");
		styles.add("default-prevgroup-pressed");
		hotButtons = new LinkedList<>();
		hotArea = new ListButtonArea(hotButtons, "default-hot", styles);
		groupButtons = new LinkedList<>();
		groupArea = new ListButtonArea(groupButtons, "default-group", styles);
		prevgroupButtons = new LinkedList<>();
		prevgroupArea = new ListButtonArea(prevgroupButtons, "default-prevgroup", styles);
		serviceButtons = new LinkedList<>();
		serviceArea = new ListButtonArea(serviceButtons, "default-service", styles);
		mixedButtons = new LinkedList<>();
		mixedArea = new ListButtonArea(mixedButtons, "default-mixed", styles);
	}

	@Override
	public void init() throws FxInitException {
		// The base init runs first, so the language and page wiring is done before the button
		// lists are filled.
		super.init();
		fill(hotButtons, "hot");
		fill(groupButtons, "group");
		fill(serviceButtons, "service");
		fill(mixedButtons, "mixed");
		fill(prevgroupButtons, "prevgroup");
	}

	@Override
	public ButtonArea getHotArea() {
		return hotArea;
	}

	@Override
	public ButtonArea getServiceArea() {
		return serviceArea;
	}

	@Override
	public ButtonArea getGroupArea() {
		return groupArea;
	}

	@Override
	public ButtonArea getPrevGroupArea() {
		return prevgroupArea;
	}

	@Override
	public ButtonArea getMixedArea() {
		return mixedArea;
	}

	private void fill(List<MenuButton> list, String prefix) throws FxInitException {
		MenuButton mb;
		// Looks up prefix0 to prefix29 and stops at the first missing id. For example, hot0, hot1
		// and hot3 yield two hot buttons. The prefix is also passed as the second argument.
		for (int i = 0; i < 30; i++) {
			mb = searchMenuButton(prefix + i, prefix);
			if (mb == null) {
				break;
			}
			list.add(mb);
		}
	}

	@Override
	public void addUserStylesheet(String url) {
		// The extracted class names are added to the set the areas were built with.
		styles.addAll(StyleExtractor.extractStyles(url));
		getPane().getStylesheets().add(url);
	}

	@Override
	public String toString() {
		return "DefaultMenuTemplate{}";
	}
}
