/*
 * Default search screen: a letter keyboard edits a 20-character text model, and each change
 * updates the request label and is sent to the search listener as a request. The template's back,
 * prev and next buttons forward to the same listener. Results come back through update, which the
 * template renders. setCurrentLocale must be called before init, which clears the text and orders
 * keyboard layouts so the current language comes first.
 */
package plfx.screen.utility.search;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import plfx.element.ButtonListener;
import plfx.input.keyboard.KeyboardModelListener;
import plfx.input.keyboard.letter.Layout;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.model.textfield.FieldListener;
import plfx.model.textfield.TextFieldModel;
import plfx.screen.FxScreenTemplate;
import plfx.screen.menu.button.MenuButtonInit;

import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;
import ru.softlogic.input.model.field.text.VoidFilter;

class DefaultSearchScreen implements SearchScreen {

    private SearchTemplate template;
    private SearchListener listener;
    private LetterKeyboard keyboard;
    private TextFieldModel model;
    private List<String> kbds;
    private Locale currentLocale;

    public DefaultSearchScreen(SearchTemplate template, Map<String, Layout> layouts) {
        if (template == null) {
            throw new NullPointerException();
        }
        this.template = template;

        // Listeners read the listener field when they fire, so buttons pressed before setListener
        // do nothing.
        template.getBackButton().setListener(new ExitListener());
        template.getPrevButton().setListener(new PrevListener());
        template.getNextButton().setListener(new NextListener());
        
        keyboard = template.getLetterKeyboard();
        keyboard.setLayouts(layouts);
        
        // Every layout code except "symb" becomes a switchable keyboard, in the map's iteration
        // order.
        kbds = new LinkedList<>();
        for (Layout l : layouts.values()) {
            if (!"symb".equals(l.getCode())) {
                kbds.add(l.getCode());
            }
        }
        
        // Text is capped at 20 characters with no filtering of input.
        model = new TextFieldModel(20, "", "", false, new VoidFilter());
        model.addListener(new LocalFieldListener());
        
        // Key presses edit the model, whose listener then drives the label and search requests.
        keyboard.setKeyboardListener(new KeyboardModelListener(model));
    }
    
    @Override
    public void init() {
        // Clearing the model may fire onChange, sending an empty request.
        model.clear();
        
        // Moves the current language's code to the front while the stable sort keeps the rest in
        // order: ["en","ru"] with locale "ru" becomes ["ru","en"]. With two or more codes, a null
        // currentLocale throws NullPointerException here.
        kbds.sort((l1, l2) -> {
            if (l1.equalsIgnoreCase(currentLocale.getLanguage())) {
                return -1;
            } else if (l2.equalsIgnoreCase(currentLocale.getLanguage())) {
                return 1;
            } else {
                return 0;
            }
        });
        
        // Any input type, upper case, over the layouts ordered above.
        keyboard.init(new Keyboard(KeyboardType.Any, kbds, KeyboardCase.Upper, true, null));
    }

    @Override
    public void setListener(SearchListener listener) {
        // Unlike the button listeners, a null listener is rejected here.
        if (listener == null) {
            throw new NullPointerException("Listener is not set");
        }
        this.listener = listener;
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return template;
    }

    @Override
    public int getButtonCount() {
        // Results per page equal the template's button area capacity; callers should pass no more
        // to update.
        return template.getButtonArea().getCapacity();
    }

    @Override
    public void update(List<MenuButtonInit> inits, boolean showPrev, boolean showNext) {
        template.update(inits, showPrev, showNext);
    }

    @Override
    public void setCurrentLocale(Locale locale) {
        this.currentLocale = locale;
    }
    
    private class LocalFieldListener implements FieldListener {

        @Override
        public void onChange(String value) {
            template.getRequestLabel().setText(value);
            if (listener != null) {
                listener.onRequest(value);
            }
        }

        @Override
        public void onEnter(String value) {
            if (listener != null) {
                listener.onRequest(value);
            }
        }
        
    }

    private class ExitListener implements ButtonListener {
        @Override
        public void onAction() {
            if (listener != null) {
                listener.onExit();
            }
        }
    }

    private class PrevListener implements ButtonListener {

        @Override
        public void onAction() {
            if (listener != null) {
                listener.onBrowsePrev();
            }
        }        
    }

    private class NextListener implements ButtonListener {

        @Override
        public void onAction() {
            if (listener != null) {
                listener.onBrowseNext();
            }
        }        
    }
}
