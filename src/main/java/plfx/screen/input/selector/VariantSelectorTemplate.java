/*
 * Shows a list of selector items as pages of buttons taken from the loaded template, where each
 * button comes with a help pane and a web view for that item's help. init collects the button
 * groups and wires the paging buttons. setItems and select store the items and the chosen index,
 * and every change goes through rebuildPage, which redraws the current page from the shared
 * pageNo, pageCount and selectedIdx fields. Pressing a button reports its item to the listener
 * given in setItems.
 */
package plfx.screen.input.selector;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.IntStream;

import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.scene.web.WebView;

import plfx.element.ButtonListener;
import plfx.element.FxInitException;
import plfx.element.SButton;

import ru.softlogic.input.model.field.selector.SelectorItem;

public class VariantSelectorTemplate extends BaseSelectorTemplate {

    /**
     * One entry per complete selector/helpPane/help node set found in the template; its size is
     * the page size.
     */
    private final List<VariantButton> buttons = new LinkedList();
    private SButton prevPageBtn;
    private SButton nextPageBtn;

    private List<SelectorItem> items;
    private SelectorTemplateListener listener;
    private int pageNo;
    private int pageCount;
    /**
     * Global index into items of the highlighted entry, or -1 when nothing is selected.
     */
    protected int selectedIdx;

    public VariantSelectorTemplate(String screenId, String bundleId) {
        super(screenId, bundleId);
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        selectedIdx = -1;
        prevPageBtn = searchButton("browsePrevButton");
        prevPageBtn.setListener(() -> {
            if (pageNo > 0) {
                pageNo--;
                rebuildPage();
            }
        });
        nextPageBtn = searchButton("browseNextButton");
        nextPageBtn.setListener(() -> {
            if (pageNo < pageCount) {
                pageNo++;
                rebuildPage();
            }
        });
        // Collects the node sets selector0/helpPane0/help0, selector1/helpPane1/help1 and so on,
        // stopping at the first index where any of the three is missing, so at most 50 groups are
        // used and a gap ends the list.
        for (int i = 0; i < 50; i++) {
            Object oButton = searchNode("selector" + i);
            Object oPane = searchNode("helpPane" + i);
            Object oView = searchNode("help" + i);
            if (oButton == null || oPane == null || oView == null) {
                break;
            }
            buttons.add(new VariantButton((Button) oButton, (Pane) oPane, (WebView) oView));
        }

        // Variant buttons report the choice themselves, so the inherited next button is hidden.
        if (nextBtn != null) {
            nextBtn.setVisible(false);
        }
    }

    @Override
    public void setItems(List<SelectorItem> items, SelectorTemplateListener listener) {
        this.items = items;
        this.listener = listener;
        this.pageNo = 0;
        // Ceiling of item count divided by page size: 12 items and 5 buttons give 12/5 = 2, plus 1
        // for the remainder of 2, so 3 pages.
        this.pageCount = items.size() / buttons.size() + (items.size() % buttons.size() > 0 ? 1 : 0);
        this.selectedIdx = -1;
        rebuildPage();
    }

    @Override
    public void select(List<Integer> indexes) {
        this.selectedIdx = -1;
        // Only the first index is used; a null list, an empty list or a null first element leaves
        // the selection at -1.
        if (indexes != null && !indexes.isEmpty()) {
            Integer idx = indexes.get(0);
            this.selectedIdx = idx == null ? -1 : idx.intValue();
        }
        rebuildPage();
    }

    private void rebuildPage() {
        if (prevPageBtn != null && items != null) {
            // Paging buttons appear only when the items exceed one page; prev is disabled on the
            // first page and next on the last.
            prevPageBtn.setVisible(items.size() > buttons.size());
            prevPageBtn.setDisable(pageNo == 0);
        }
        if (nextPageBtn != null && items != null) {
            nextPageBtn.setVisible(items.size() > buttons.size());
            nextPageBtn.setDisable(pageNo == pageCount - 1);
        }

        IntStream.range(0, buttons.size()).forEach(i -> {
            // Every button is hidden and unhighlighted first, so slots past the end of the last
            // page stay hidden and no old highlight is left.
            buttons.get(i).setVisible(false);
            buttons.get(i).getButton().getStyleClass().remove("selector-selected");
            // Button i on page p shows item size*p + i; with 5 buttons, button 2 on page 1 shows
            // item 7.
            if (items != null && items.size() > buttons.size() * pageNo + i) {
                SelectorItem item = items.get(buttons.size() * pageNo + i);
                if (buttons.size() * pageNo + i == selectedIdx) {
                    buttons.get(i).getButton().getStyleClass().add("selector-selected");
                }
                buttons.get(i).setText(item.getTitle());
                buttons.get(i).setVisible(true);
                buttons.get(i).setEnable(item.isEnable());
                // The click handler is replaced on each rebuild and captures this page's item; the
                // listener field is read at click time.
                buttons.get(i).setListener(() -> {
                    if (listener != null) {
                        listener.onSelect(item);
                    }
                });
                // The item's help text is loaded into the web view as page content.
                buttons.get(i).setHint(item.getHelp());
            }
        });
    }

    /**
     * Keeps a selector button with its help pane and web view so they are shown, hidden and
     * enabled together.
     */
    private static class VariantButton {

        private final Button button;
        private final Pane pane;
        private final WebView view;

        public VariantButton(Button button, Pane pane, WebView view) {
            this.button = button;
            this.pane = pane;
            this.view = view;
        }

        public void setText(String text) {
            this.button.setText(text);
        }

        public void setVisible(boolean visible) {
            this.button.setVisible(visible);
            this.pane.setVisible(visible);
            this.view.setVisible(visible);
        }

        public void setEnable(boolean enable) {
            button.setDisable(!enable);
            pane.setDisable(!enable);
            view.setDisable(!enable);
        }

        void setListener(ButtonListener listener) {
            button.setOnAction(e -> {
                listener.onAction();
            });
        }

        void setHint(String text) {
            view.getEngine().loadContent(text);
        }

        public Button getButton() {
            return button;
        }
    }
}
