/*
 * Shows selector items as paged card buttons, each with a card image, a title and a hint built
 * from the item's sum. init gathers the numbered item buttons and wires the page-browse buttons.
 * setItems and select reset state and call rebuildPage. rebuildPage fills button i on page p with
 * item p*buttonCount+i and sends its press to the listener's onSelect.
 */
package plfx.screen.input.selector;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.IntStream;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.msg.SupplierMessageTemplate;
import plfx.msg.screen.ScreenProcessor;
import plfx.util.Locator;

import ru.softlogic.input.model.TransactionSum;
import ru.softlogic.input.model.field.selector.SelectorItem;

public class CardsSelectorTemplate extends BaseSelectorTemplate {

    private final List<SButton> buttons = new LinkedList<>();

    private SButton prevPageBtn;
    private SButton nextPageBtn;

    private List<SelectorItem> items;
    private SelectorTemplateListener listener;

    private int pageNo;
    private int pageCount;
    protected int selectedIdx;

    public CardsSelectorTemplate(String screenId, String bundleId) {
        super(screenId, bundleId);
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        // -1 marks no selection.
        this.selectedIdx = -1;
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

        // Stops at the first missing numbered button, using at most 50.
        for(int i=0; i<50; i++) {
            SButton btn =searchButton("selector"+i, false);
            if(btn==null)
                break;
            else buttons.add(btn);
        }

        // Hides the inherited next button if present, because choosing happens through the card
        // buttons.
        if (nextBtn != null)
            nextBtn.setVisible(false);
    }

    public void setItems(List<SelectorItem> items, SelectorTemplateListener listener) {
        this.items = items;
        this.listener = listener;
        this.pageNo = 0;
        // Rounds up: 23 items on 10 buttons make 3 pages.
        pageCount = (items.size() / buttons.size() + (items.size() % buttons.size() > 0 ? 1 : 0));
        selectedIdx = -1;
        rebuildPage();
    }

    public void select(List<Integer> indexes) {
        selectedIdx = -1;
        if (indexes != null && !indexes.isEmpty()) {
            Integer idx = indexes.get(0);
            // Only the first index is used; a null entry means none.
            selectedIdx = idx == null ? -1 : idx;
        }
        rebuildPage();
    }

    private void rebuildPage() {
        if (prevPageBtn != null && items != null) {
            // Browse buttons show only when the items don't fit on one page.
            prevPageBtn.setVisible(items.size() > buttons.size());
            prevPageBtn.setDisable(pageNo == 0);
        }
        if (nextPageBtn != null && items != null) {
            nextPageBtn.setVisible(items.size() > buttons.size());
            nextPageBtn.setDisable(pageNo == pageCount - 1);
        }

        IntStream.range(0, buttons.size()).forEach((i) -> {
            // Hidden and unstyled first, so buttons beyond the page's last item stay blank.
            buttons.get(i).setVisible(false);
            buttons.get(i).getNode().getStyleClass().remove(STYLE_SELECTED);
            if (items != null && items.size() > buttons.size() * pageNo + i) {
                SelectorItem item = items.get(buttons.size() * pageNo + i);
                // Looks up the image under the skin's card folder; an unresolved path clears any
                // image left from an earlier page.
                String path= Locator.getPath("/gui/skin/{name}/img/card/"+item.getImage());
                if(path!=null)
                    buttons.get(i).setImage(path);
                else
                    buttons.get(i).setImage(null);

                // Each item here must carry data with a sum, since both are dereferenced.
                TransactionSum value = item.getData().getSum();
                // The sum is wrapped in a $sf.format expression for the skin processor, with
                // setHint as the receiver of the resulting text.
                ScreenProcessor.process("skin", new SupplierMessageTemplate("$sf.format(" + value.getSum() + ")",buttons.get(i)::setHint));

                // The index is absolute across pages, e.g. 10 buttons and selectedIdx 14 mark
                // button 4 on page 1.
                if (buttons.size() * pageNo + i == selectedIdx)
                    buttons.get(i).getNode().getStyleClass().add(STYLE_SELECTED);
                buttons.get(i).setText(item.getTitle());
                buttons.get(i).setVisible(true);
                buttons.get(i).setDisable(!item.isEnable());

                // Reset on each redraw, so a press reports the item currently on this button.
                buttons.get(i).setListener(() -> {
                    if (listener != null)
                        listener.onSelect(item);
                });
            }
        });
    }
}
