/*
 * Renders a scrollable list of communal charge rows from Data records and keeps the totals, the
 * select-all/remove-all buttons and the Next button in step with which rows are selected. setItems
 * rebuilds everything on each call. It resets the dynamic message elements and fills the summary
 * labels. It then builds one row per record through getElement, which reuses cached item nodes by
 * index and fills their info labels through processInfoLabels. Row checkboxes and buttons only
 * forward user actions to the CommunalTemplateListener; the template never changes a record's
 * selection itself. init must run first, because setItems relies on the buttons and header labels
 * it looks up.
 */
package plfx.screen.input.communal;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.msg.LabeledMessageTemplate;
import plfx.msg.ScreenElement;
import plfx.msg.SupplierMessageTemplate;
import plfx.screen.pay.InputTemplateImpl;
import plfx.util.Cache;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;

public class UniCommunalTemplate extends InputTemplateImpl implements CommunalTemplate{
    
    @FXML
    private Label communalSelected;
    @FXML
    private Label communalTotal;
    @FXML
    private Label communalTotalAll;
    @FXML
    private Label communalSumAll;
    @FXML
    private Label summ;
    @FXML
    private ScrollPane communalList;
    @FXML
    private VBox communalItems;
    
    /**
     * Found in init; setItems shows exactly one of the two, depending on whether every row is
     * selected.
     */
    private SButton addAll;
    private SButton rmAll;
    
    /**
     * Keyed by row index as item_N, so row N reuses the same node on every setItems call instead
     * of building a new one.
     */
    private final CommunalItemCache communalItemCache = new CommunalItemCache(10);
    /**
     * Shared column headers, up to five, whose text processInfoLabels sets from the info elements'
     * key titles; their count also caps how many info labels each row fills.
     */
    private List<Label> infoTitleLabels;

    public UniCommunalTemplate(String screenId, String bundleId) {
        super(screenId, bundleId);
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        addAll = searchButton("selectAll", true);
        rmAll = searchButton("removeAll", true);
        infoTitleLabels = new ArrayList<>();
        // Collects infoTitle0 to infoTitle4 and stops at the first missing one, so with only
        // infoTitle0 and infoTitle2 present a single header is kept. Text is cleared so the skin's
        // text stays hidden until a row supplies a key title.
        for (int i = 0; i < 5; i++) {
            Label infL = searchLabel("infoTitle" + i);
            if (infL==null) {
                break;
            }
            infL.setText(null);
            infoTitleLabels.add(infL);
        }
    }

    @Override
    public void setItems(List<Data> data, CommunalTemplateListener listener) {
        // Cleared first because both this method and processInfoLabels append messages, and only
        // those for the current data may remain.
        getDynamicElements().clear();
        if (communalTotalAll!=null) {
            communalTotalAll.setText(Integer.toString(data.size()));
        }
        if (communalSumAll!=null) {
            getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(
                    communalSumAll, "$sf.format(" + CommunalHelper.getSumAll(data) + ")")));
        }
        List<Data> selected = data.stream().filter(CommunalHelper::isSelected).collect(Collectors.toList());
        // With no records, 0 equals 0, so the list counts as all selected and the remove-all
        // button is shown.
        boolean isSelectAll = selected.size() == data.size();
        addAll.setListener(listener::selectAllElement);
        addAll.setVisible(!isSelectAll);
        rmAll.setListener(listener::removeAllElement);
        rmAll.setVisible(isSelectAll);
        communalItems.getChildren().clear();
        // The index doubles as the cache key, so row i always reuses node item_i.
        IntStream.range(0, data.size()).forEach((i) -> {
            communalItems.getChildren().add(getElement(data.get(i), listener, i));
        });
        communalTotal.setText(Integer.toString(selected.size()));
        double sumSelected = CommunalHelper.getSumAll(selected);
        getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(
                communalSelected, "$sf.format(" + sumSelected + ")")));
        
        // Scrolls back to the top so a rebuilt list does not keep the previous scroll position.
        communalList.setVvalue(0d);
        
        // Next stays disabled while the selected total is below 0.0001. For example, nothing
        // selected gives 0 and disables it, while a selected 12.5 enables it.
        getNextButton().setDisable(sumSelected<0.0001);
    }

    @Override
    public void setMessage(String msg) {}
    
    
    private Node getElement(Data data, CommunalTemplateListener listener, int i){
        boolean selected = CommunalHelper.isSelected(data);
        // A reused node keeps style classes from earlier calls, hence the explicit add or remove
        // of the selected class; removeAll drops every copy of it.
        Node node = communalItemCache.getObject("item_" + i);
        if (selected) {
            node.getStyleClass().add("communal-item-selected");
        } else {
            node.getStyleClass().removeAll("communal-item-selected");
        }
        Label label = (Label)node.lookup(".communal-item-label");
        Optional.ofNullable(label).ifPresent(l -> {
            l.setText(CommunalHelper.getTitle(data));
        });
        processInfoLabels(node, data);
        
        try {
            // A non-editable row gets a no-op listener so that an edit action set on this reused
            // node for an earlier record does not stay attached.
            SButton editBtn = searchButton(".communal-item-btn-pane", true, node);
            if (CommunalHelper.getEditable(data)) {
                editBtn.setListener(() -> listener.editElement(data));
            } else {
                editBtn.setListener(() -> {});
            }
        } catch (FxInitException ex) {}
        CheckBox chbox = (CheckBox)node.lookup(".communal-item-checkbox");
        // The checkbox mirrors the record's state and its permission to change; its handler only
        // reports the new state to the listener and does not modify the Data.
        chbox.setDisable(!CommunalHelper.getAllowChangeState(data));
        chbox.setSelected(selected);
        chbox.setOnAction(event -> {
            if (chbox.isSelected()) {
                listener.selectElement(data);
            } else {
                listener.removeElement(data);
            }
        });
        node.getStyleClass().add("communal-item");
        return node;
    }

    /**
     * Fills the row's #info labels, at most as many as there are header labels, with the value
     * title (or raw value) of each element named by the record's info id list. With 3 row labels
     * and 5 ids only the first 3 ids show; with 5 labels and 2 ids, labels 2 to 4 stay empty.
     */
    private void processInfoLabels(Node node, Data d) {
        List<Label> infoLabels = new ArrayList<>();
        for (int i = 0; i < infoTitleLabels.size(); i++) {
            Label infL = (Label)node.lookup("#info" + i);
            if (infL==null) {
                break;
            }
            infL.setText(null);
            infoLabels.add(infL);
        }
        List<String> infoIdList = CommunalHelper.getInfoIdList(d);
        int end = infoLabels.size() < infoIdList.size() ? infoLabels.size() : infoIdList.size();
        for (int i = 0; i < end; i++) {
            InputElement ie = CommunalHelper.getValue(infoIdList.get(i), d);
            if (ie!=null) {
                if (ie.getKeyTitle()!=null && !ie.getKeyTitle().trim().isEmpty()) {
                    // Headers are shared by all rows, so the last row with a non-blank key title
                    // at position i decides that header's text.
                    infoTitleLabels.get(i).setText(ie.getKeyTitle());
                }
                infoLabels.get(i).setText(ie.getValueTitle()==null?ie.getValue():ie.getValueTitle());
            }
        }
        // The sum text is set now and also registered as a supplier-based dynamic element that
        // writes back into the same label.
        Label sum = (Label)node.lookup("#summ");
        sum.setText(CommunalHelper.getSumTitle(d));
        getDynamicElements().add(new ScreenElement(new SupplierMessageTemplate(
                sum.getText(), str -> sum.setText(str))));
    }
    
    /**
     * Loads the same item.fxml for every key, since load ignores path; the constructor requests
     * item_0 up to item_(firstCount-1) in advance.
     */
    private static class CommunalItemCache extends Cache<Node>{

        public CommunalItemCache(int firstCount) {
            for (int i=0; i<firstCount; i++) {
                getObject("item_" + i);
            }
        }

        @Override
        protected Node load(String path) {
            try {
                return ResourceLoader.load(Locator.getUrl("/gui/skin/{name}/screen/pay/communal/charge/uni/item.fxml"), 
                        null);

            } catch (LoadTemplateException ex) {
                throw new RuntimeException("Can not load communalitem for InvariantCommunalTemplate", ex);
            }
        }
        
    }
}
