/*
 * Builds a scrollable confirmation list: first one row per input element, then a header row, then
 * one row per selected service record. Rows come from a cache of FXML nodes keyed by kind and
 * index, so they are reused between calls. Texts that need later rendering are registered as
 * dynamic elements, which setConfirmed clears first. Only the two-argument setConfirmed fills the
 * list; the one-argument form does nothing.
 */
package plfx.screen.input.confirm;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

import plfx.element.FxInitException;
import plfx.msg.LabeledMessageTemplate;
import plfx.msg.ScreenElement;
import plfx.msg.SupplierMessageTemplate;
import plfx.screen.input.communal.CommunalHelper;
import plfx.screen.pay.InputTemplateImpl;
import plfx.util.Cache;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;

public class UniConfirmCommunalTemplate extends InputTemplateImpl implements ConfirmCommunalTemplate{
    
    @FXML
    private ScrollPane communalList;
    @FXML
    private VBox communalItems;
    /**
     * Requests four item and four ie_item nodes at construction; the key prefix decides which FXML
     * a node is loaded from.
     */
    private final ConfirmItemCache confirmItemCache = new ConfirmItemCache(4);

    public UniConfirmCommunalTemplate(String screenId) {
        super(screenId, "skin");
    }

    @Override
    public void setConfirmed(List<InputElement> elements, List<Data> services) {
        getDynamicElements().clear();
        // Both the dynamic elements and the rows are reset so nothing from an earlier confirmation
        // remains.
        communalItems.getChildren().clear();
        if (elements!=null && !elements.isEmpty()) {
            try{
                for(int i=0; i<elements.size(); i++){
                    communalItems.getChildren().add(getIEElement(elements.get(i), i));
                }
            } catch (FxInitException ex) {}
        }
        if (services != null && !services.isEmpty()) {
            try {
                // The first record also builds the header row on item_0, and record i then uses
                // item_(i+1). For example, two services give the item_0 header, item_1 and item_2.
                // The header shows key titles rather than values.
                communalItems.getChildren().add(getElement(services.get(0), 0, true));
                for (int i = 0; i < services.size(); i++) {
                    communalItems.getChildren().add(getElement(services.get(i), i + 1, false));
                }
            } catch (FxInitException ex) {}
        }
        // Scrolls back to the top after rebuilding.
        communalList.setVvalue(0d);
    }

    @Override
    public void setConfirmed(List<InputElement> elements) {}
    
    /**
     * Fills one elementTitle/elementValue row from an input element on node ie_item_i; if either
     * label is missing, the node is returned with its text unchanged. The title uses a localized
     * lookup when a key title id is set and the plain key title otherwise, and the value prefers
     * the value title.
     */
    private Node getIEElement(InputElement ie, int i) throws FxInitException{
        Node node = confirmItemCache.getObject("ie_item_" + i);
        Label title = searchLabel("elementTitle", node);
        Label value = searchLabel("elementValue", node);
        if (title!=null && value!=null) {
            if (ie.getKeyTitleId()!=null && !ie.getKeyTitleId().isEmpty()) {
                getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(
                        title, "$lu.get(\"" + ie.getKeyTitleId() + "\")")));
            } else {
                title.setText(ie.getKeyTitle());
            }
            if (ie.getValueTitle() != null) {
                value.setText(ie.getValueTitle());
            } else {
                value.setText(ie.getValue());
            }
        }
        return node;
    }

    private Node getElement(Data data, int i, boolean title) throws FxInitException {
        Node node = confirmItemCache.getObject("item_" + i);
        // Style classes are cleared because a cached node may earlier have served as a header or
        // as a data row.
        node.getStyleClass().clear();
        processInfoLabels(node, data, title);

        Label label = (Label)node.lookup(".communal-item-label");
        Label sum = (Label)node.lookup("#summ");
        // The header row keeps the label text from the item FXML and registers it as a supplier
        // message; data rows get the record's title and sum text.
        if (title) {
            node.getStyleClass().add("communal-item-title");
            getDynamicElements().add(new ScreenElement(new SupplierMessageTemplate(
                    label.getText(), str -> label.setText(str))));
        } else {
            Optional.ofNullable(label).ifPresent(l -> {
                l.setText(CommunalHelper.getTitle(data));
            });
            sum.setText(CommunalHelper.getSumTitle(data));
        }
        
        // Registered for both kinds of row, so the header's summ label also gets a dynamic element
        // holding its current text.
        getDynamicElements().add(new ScreenElement(new SupplierMessageTemplate(
                sum.getText(), str -> sum.setText(str))));
        node.getStyleClass().add("communal-item");
        
        return node;
    }
    
    /**
     * Fills up to five #info labels of a row. With title set, each label shows the element's key
     * title, or its key when that title is blank; otherwise it shows the value title or raw value.
     * Labels without a matching id stay empty, so 5 labels and 2 ids leave labels 2 to 4 empty.
     */
    private void processInfoLabels(Node node, Data d, boolean title) {
        List<Label> infoLabels = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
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
            if (ie != null) {
                if (title) {
                    if (ie.getKeyTitle() != null && !ie.getKeyTitle().trim().isEmpty()) {
                        infoLabels.get(i).setText(ie.getKeyTitle());
                    } else {
                        infoLabels.get(i).setText(ie.getKey());
                    }
                } else {
                    infoLabels.get(i).setText(ie.getValueTitle() == null ? ie.getValue() : ie.getValueTitle());
                }
            }
        }
    }
    
    private static class ConfirmItemCache extends Cache<Node>{

        public ConfirmItemCache(int firstCount) {
            for (int i=0; i<firstCount; i++) {
                getObject("item_" + i);
                getObject("ie_item_" + i);
            }
        }

        @Override
        protected Node load(String path) {
            try {
                // Keys starting with item_ load the service row FXML, and ie_item_ keys load the
                // input element row FXML.
                if (path.startsWith("item_")) {
                    return ResourceLoader
                            .load(Locator.getUrl("/gui/skin/{name}/screen/pay/confirm/communal/item.fxml"), null);
                } else {
                    return ResourceLoader
                            .load(Locator.getUrl("/gui/skin/{name}/screen/pay/confirm/communal/ieitem.fxml"), null);
                }
            } catch (Exception ex) {
                throw new RuntimeException("Can not load communalitem for InvariantCommunalTemplate : " +
                    ex.getMessage());
            }
        }
        
    }
}
