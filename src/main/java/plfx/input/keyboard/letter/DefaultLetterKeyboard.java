/*
 * Drives an on-screen JavaFX keyboard of letter and digit keys. initialize wires the FXML buttons
 * to handlers and setLayouts stores the named layouts. init applies a Keyboard model and must
 * follow both, because it reads the layouts and the button lists. refreshSet relabels the letter
 * keys from the data of the layout whose code is in currentSetName, in the current case. The set,
 * symbol and language handlers share currentSetName, symbPressed, langIndex and availableLangs,
 * change the shown set and then call refreshSet, while typing keys report to the KeyboardListener.
 */
package plfx.input.keyboard.letter;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;

import plfx.input.keyboard.KeyboardListener;

import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;

public class DefaultLetterKeyboard implements LetterKeyboard {

    @FXML
    private Pane keyboardPane;

    @FXML
    private Button set1Button, set2Button, set3Button, set4Button, setSymb, setLang,
            capsButton, clearButton, clearLastButton, enterButton, spaceButton;

    /**
     * Buttons are kept in id order, so index i in letterButtons is labelled by character i of the
     * layout data.
     */
    private List<Button> digitButtons, letterButtons;
    /**
     * Keyed set1, set2 and so on, as passed to setLayouts.
     */
    private Map<String, Layout> layouts;
    /**
     * Layout codes this keyboard may show, in order, after filtering the model's names; the first
     * entry is the starting set.
     */
    private List<String> keyboardLayoutNames;
    private Keyboard keyboard;
    /**
     * lastSetName is the set a golast set button returns to when pressed while its own set is
     * shown.
     */
    private String currentSetName, lastSetName;
    private KeyboardCase currentCase;
    private KeyboardListener listener;
    // dynamic params
    private Map<String, Layout> langs;
    /**
     * Rebuilt on each init from the codes in keyboardLayoutNames that are also languages.
     */
    private List<Layout> availableLangs;
    /**
     * True while the symbols set is shown; the symbol and language handlers both read and reset
     * it.
     */
    private boolean symbPressed;
    /**
     * Style class now on the language button, kept so it can be removed before the next one is
     * added.
     */
    private String lastStyle;
    private int langIndex;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // init digit buttons
        digitButtons = new LinkedList<>();
        // Ids must run without gaps from d0; the scan stops at the first missing id or non-button
        // node, so any later keys get no handler.
        for(int i = 0; i < 10; i++) {
            Node node = keyboardPane.lookup("#d" + i);
            if(node == null) {
                break;
            }
            if(node instanceof Button) {
                digitButtons.add((Button) node);
            } else {
                break;
            }
        }

        // init letter buttons
        letterButtons = new LinkedList<>();
        // Same scan for let0 up to let49; a gap ends the list there.
        for(int i = 0; i < 50; i++) {
            Node node = keyboardPane.lookup("#let" + i);
            if(node == null) {
                break;
            }
            if(node instanceof Button) {
                letterButtons.add((Button) node);
            } else {
                break;
            }
        }

        Optional.ofNullable(capsButton).ifPresent(b -> b.setOnAction(new CapsActionListener()));
        Optional.ofNullable(setSymb).ifPresent(b -> b.setOnAction(new SetSymbActionListener()));
        // With the golast property set to "true", pressing the button of the set already shown
        // returns to the previous set.
        Optional.ofNullable(set1Button).ifPresent(
                b -> b.setOnAction(new SetActionListener("set1", "true".equals(b.getProperties().get("golast"))))
        );
        Optional.ofNullable(set2Button).ifPresent(
                b -> b.setOnAction(new SetActionListener("set2", "true".equals(b.getProperties().get("golast"))))
        );
        Optional.ofNullable(set3Button).ifPresent(
                b -> b.setOnAction(new SetActionListener("set3", "true".equals(b.getProperties().get("golast"))))
        );
        Optional.ofNullable(set4Button).ifPresent(
                b -> b.setOnAction(new SetActionListener("set4", "true".equals(b.getProperties().get("golast"))))
        );
        Optional.ofNullable(setLang).ifPresent(
                b -> {
                    b.setOnAction(new SetLangActionListener());
                    b.setDisable(true); // disable it until findeout available languages
                }
        );

        // One handler serves all typing and editing keys and tells them apart by event source.
        LocalActionListener lal = new LocalActionListener();
        Optional.ofNullable(spaceButton).ifPresent(b -> b.setOnAction(lal));

        Optional.ofNullable(clearButton).ifPresent(b -> b.setOnAction(lal));
        Optional.ofNullable(clearLastButton).ifPresent(b -> b.setOnAction(lal));
        Optional.ofNullable(enterButton).ifPresent(b -> b.setOnAction(lal));

        letterButtons.forEach(b -> b.setOnAction(lal));
        digitButtons.forEach(b -> b.setOnAction(lal));
    }

    @Override
    public void setLayouts(Map<String, Layout> layouts) {
        // Rejects null and empty maps; both report a NullPointerException.
        if(layouts == null) {
            throw new NullPointerException("List<Layout>");
        }
        if(layouts.size() < 1) {
            throw new NullPointerException("Layouts size is wrong: " + layouts.size());
        }
        this.layouts = layouts;

        availableLangs = new LinkedList<>();
        langs = new LinkedHashMap<>();
        // Only codes of exactly two characters count as languages, so "en" is one but "symb" is
        // not.
        layouts.values().stream().filter(l -> l.getCode().length() == 2)
                .forEach(l -> langs.put(l.getCode(), l));
    }

    @Override
    public void init(Keyboard keyboard) {
        this.keyboard = keyboard;
        // init availble layouts
        Set<String> availableLayouts = layouts.values().stream().map(l -> l.getCode()).collect(Collectors.toSet());
        // Replacement rules come from set1's properties, so a set1 layout must exist.
        String replaceRules = layouts.get("set1").getProperties().getProperty("set1.replace.rules");
        keyboardLayoutNames = LayoutFilter.getAvailableLayouts(
                keyboard.getLayoutNames(),
                availableLayouts,
                replaceRules);

        // Digit keys are enabled for every keyboard type except Letter.
        boolean enable = keyboard.getType() != KeyboardType.Letter;
        digitButtons.stream().filter(b -> b != null).forEach(b -> b.setDisable(!enable));

        // init clear key
        if(clearButton != null) {
            // The clear key shows the model's extra character when one is set, and pressing it
            // then types that character.
            if(keyboard.getExtraCharacter() != null) {
                clearButton.setText(Character.toString(keyboard.getExtraCharacter()));
            } else {
                clearButton.setText("X");
            }
        }

        // Must run before the starting set is chosen: it fills availableLangs, which the symb
        // branch below reads.
        setAccessible();

        currentSetName = null;
        symbPressed = false;
        // If filtering left no names, currentSetName stays null and refreshSet falls back to its
        // default set.
        if(!keyboardLayoutNames.isEmpty()) {
            currentSetName = keyboardLayoutNames.get(0);
            if(setLang != null) {
                langIndex = 0;
                if(!"symb".equals(currentSetName)) {
                    symbPressed = false;
                    setLang.getStyleClass().remove(lastStyle);
                    lastStyle = "lang-" + currentSetName;
                    setLang.getStyleClass().add(lastStyle);
                } else {
                    // Starting on symbols, the language button shows the first available language,
                    // which is where SetLangActionListener returns at langIndex 0.
                    symbPressed = true;
                    setLang.getStyleClass().remove(lastStyle);
                    if(!availableLangs.isEmpty()) {
                        lastStyle = "lang-" + availableLangs.get(0).getCode();
                        setLang.getStyleClass().add(lastStyle);
                    } else {
                        lastStyle = null;
                    }
                }
            }
        }
        currentCase = keyboard.getDefaultCase();
        refreshSet();
    }

    @Override
    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    private void refreshSet() {
        String currentSet;
        // Default used when no layout code matches currentSetName: set1 with one layout, otherwise
        // set2.
        if(layouts.size() < 2) {
            currentSet = layouts.get("set1").getData();
        } else {
            currentSet = layouts.get("set2").getData();
        }
        for(Layout l : layouts.values()) {
            if(l.getCode().equals(currentSetName)) {
                currentSet = l.getData();
                break;
            }
        }

        // Digital keyboards blank and disable every letter key.
        if(currentSet == null || keyboard.getType() == KeyboardType.Digital) {
            letterButtons.stream().forEach(btn -> {
                btn.setText("");
                btn.setDisable(true);
            });
        } else {
            for(int i = 0; i < letterButtons.size(); i++) {
                Button btn = letterButtons.get(i);
                // A space in the data, or a position past its end, leaves the key blank and
                // disabled; data "ab c" on five keys gives a, b, blank, c, blank.
                if(i < currentSet.length() && ' ' != currentSet.charAt(i)) {
                    if(currentCase == KeyboardCase.Lower) {
                        btn.setText(Character.toString(Character.toLowerCase(currentSet.charAt(i))));
                    } else {
                        btn.setText(
                                Character.toString(Character.toUpperCase(currentSet.charAt(i)))
                        );
                    }
                    btn.setDisable(false);
                } else {
                    btn.setText("");
                    btn.setDisable(true);
                }
            }
        }
    }

    private void setAccessible() {
        Optional.ofNullable(capsButton).ifPresent(
                b -> b.setDisable(
                        keyboard.getType() == KeyboardType.Digital ||
                                !keyboard.isAllowChangeCase()
                )
        );

        Optional.ofNullable(spaceButton).ifPresent(b -> b.setDisable(keyboard.getType() == KeyboardType.Digital));
        letterButtons.stream().forEach(b -> b.setDisable(keyboard.getType() == KeyboardType.Digital));

        // Cleared on each init so languages from an earlier keyboard do not remain.
        availableLangs.clear();
        // With one or no usable layout, every set-switching key is disabled.
        if(keyboardLayoutNames != null && keyboardLayoutNames.size() > 1) {
            // A set button is enabled only if its layout code survived filtering; if set2's code
            // is absent from keyboardLayoutNames, that button is disabled.
            Optional.ofNullable(set1Button).ifPresent(
                    b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set1").getCode()))
            );
            Optional.ofNullable(set2Button).ifPresent(
                    b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set2").getCode()))
            );
            Optional.ofNullable(set3Button).ifPresent(
                    b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set3").getCode()))
            );
            Optional.ofNullable(set4Button).ifPresent(
                    b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set4").getCode()))
            );
            Optional.ofNullable(setSymb).ifPresent(
                    b -> b.setDisable(!keyboardLayoutNames.contains("symb"))
            );
            Optional.ofNullable(setLang).ifPresent(
                    b -> {
                        // Languages follow the order of keyboardLayoutNames, skipping symbols and
                        // other codes that are not two-letter languages.
                        keyboardLayoutNames.stream()
                                .filter(langs::containsKey)
                                .forEach(name -> availableLangs.add(langs.get(name)));
                        b.setDisable(availableLangs.isEmpty());
                    }
            );
        } else {
            Optional.ofNullable(set1Button).ifPresent(b -> b.setDisable(true));
            Optional.ofNullable(set2Button).ifPresent(b -> b.setDisable(true));
            Optional.ofNullable(set3Button).ifPresent(b -> b.setDisable(true));
            Optional.ofNullable(set4Button).ifPresent(b -> b.setDisable(true));
            Optional.ofNullable(setSymb).ifPresent(b -> b.setDisable(true));
            Optional.ofNullable(setLang).ifPresent(b -> b.setDisable(true));
        }
    }

    private class CapsActionListener implements EventHandler<ActionEvent> {
        @Override
        public void handle(ActionEvent e) {
            // Any case other than Lower switches to Lower.
            if(currentCase == KeyboardCase.Lower) {
                currentCase = KeyboardCase.Upper;
            } else {
                currentCase = KeyboardCase.Lower;
            }
            refreshSet();
        }
    }

    private class SetActionListener implements EventHandler<ActionEvent> {

        private final String setName;
        private boolean goLastSet = true;

        public SetActionListener(String setName, boolean goLastSet) {
            this.setName = setName;
            this.goLastSet = goLastSet;
        }

        @Override
        public void handle(ActionEvent e) {
            // With golast, showing "ru", pressing the "en" button records "ru" and shows "en";
            // pressing it again returns to "ru" and clears lastSetName. Without golast, pressing
            // the shown set's button does nothing.
            if(goLastSet && currentSetName.equals(layouts.get(setName).getCode()) && lastSetName != null) {
                currentSetName = lastSetName;
                lastSetName = null;
                refreshSet();
            } else if(!currentSetName.equals(layouts.get(setName).getCode())) {
                lastSetName = currentSetName;
                currentSetName = layouts.get(setName).getCode();
                refreshSet();
            }
        }
    }

    private class LocalActionListener implements EventHandler<ActionEvent> {
        @Override
        public void handle(ActionEvent e) {
            if(listener != null) {
                // Anything that is not a dedicated key is a letter or digit key and sends the
                // first character of its label, so blank keys send nothing.
                if(e.getSource() == spaceButton) {
                    listener.onKeyPress(' ');
                } else if(e.getSource() == clearButton) {
                    if(keyboard != null && keyboard.getExtraCharacter() != null) {
                        listener.onKeyPress(keyboard.getExtraCharacter());
                    } else {
                        listener.onClear();
                    }
                } else if(e.getSource() == clearLastButton) {
                    listener.onClearLast();
                } else if(e.getSource() == enterButton) {
                    listener.onEnter();
                } else {
                    Button b = (Button)e.getSource();
                    if(b.getText() != null && !b.getText().isEmpty()) {
                        listener.onKeyPress(b.getText().charAt(0));
                    }
                }
            }
        }
    }

    private class SetSymbActionListener implements EventHandler<ActionEvent> {

        /**
         * The set shown before switching to symbols, used as the return target.
         */
        private String lastName;

        @Override
        public void handle(ActionEvent event) {
            // When the keyboard started on symbols there is no remembered set, so the first
            // available language is used; with no languages the press is ignored.
            if(lastName == null && "symb".equals(currentSetName)) {
                if(availableLangs.isEmpty()) {
                    return;
                }
                lastName = availableLangs.get(0).getCode();
            }
            if(symbPressed) {
                currentSetName = lastName;
                symbPressed = false;
                lastName = null;
                refreshSet();
            } else {
                lastName = currentSetName;
                currentSetName = "symb";
                symbPressed = true;
                refreshSet();
            }
        }
    }

    private class SetLangActionListener implements EventHandler<ActionEvent> {
        @Override
        public void handle(ActionEvent event) {
            // Leaving symbols returns to the language at langIndex without advancing, and the
            // button's style is left as it is.
            if(symbPressed) {
                currentSetName = availableLangs.get(langIndex).getCode();
                symbPressed = false;
                refreshSet();
            } else {
                // Cycles through the languages: with three of them, index 2 becomes (2+1)%3 = 0.
                langIndex = (langIndex + 1) % availableLangs.size();
                currentSetName = availableLangs.get(langIndex).getCode();
                setLang.getStyleClass().remove(lastStyle);
                setLang.getStyleClass().add("lang-" + currentSetName);
                lastStyle = "lang-" + currentSetName;
                refreshSet();
            }
        }
    }

}
