package plfx.msg;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.Pane;
import javafx.scene.web.WebView;

import plfx.AudioPlayerFx;
import plfx.element.WebViewHelper;
import plfx.element.scale.ScaleWrapper;

/**
 * Walks a JavaFX scene graph and collects a ScreenElement for every node that carries a message
 * key or a non-blank visible, disable, style or styleClass property.
 */
public class ScreenElementExtractor {
    
    @SuppressWarnings({"Convert2Diamond", "Convert2Lambda", "unchecked"})
    public static List<ScreenElement> getScreenElements(final Node root) {
        if(root == null) {
            return Collections.emptyList();
        }
        final List<ScreenElement> messages = new CopyOnWriteArrayList<>();
        // The root's own entry is added first; the streams below are unordered, so callers should
        // not rely on the order of sibling entries.
        getScreenElement(root).ifPresent(messages::add);
        if(root instanceof Pane) {
            messages.addAll(((Pane)root).getChildren().stream().unordered()
                    .map(ScreenElementExtractor::getScreenElements)
                    .collect(CopyOnWriteArrayList::new, CopyOnWriteArrayList::addAll,
                            CopyOnWriteArrayList::addAll));
        } else if(root instanceof ScrollPane) {
            messages.addAll(getScreenElements(((ScrollPane)root).getContent()));
        } else if(root instanceof TabPane) {
            // Tabs are not Nodes, so their headers are extracted separately before their content
            // is walked. Only text keys apply to tabs, because the property extractors accept Node
            // only.
            messages.addAll(((TabPane)root).getTabs().stream().unordered()
                    .map(ScreenElementExtractor::getScreenElement).filter(Optional::isPresent)
                    .map(Optional::get).collect(Collectors.toList()));
            messages.addAll(((TabPane)root).getTabs().stream().unordered()
                    .map(Tab::getContent).map(ScreenElementExtractor::getScreenElements)
                    .collect(CopyOnWriteArrayList::new, CopyOnWriteArrayList::addAll, CopyOnWriteArrayList::addAll));
        } else if(root instanceof TableView) {
            // Only the top-level column headers are extracted; nested columns and cell contents
            // are not walked.
            final List<TableColumn> columns = ((TableView)root).getColumns();
            messages.addAll(columns.stream().unordered()
                    .map(ScreenElementExtractor::getScreenElement).filter(Optional::isPresent)
                    .map(Optional::get).collect(Collectors.toList()));
        }
        return messages;
    }
    
    @SuppressWarnings({"Convert2Lambda", "Anonymous2MethodRef"})
    private static Optional<ScreenElement> getScreenElement(final Object node) {
        if(node instanceof Button) {
            ((Button)node).addEventHandler(ActionEvent.ACTION, new EventHandler<ActionEvent>() {
                
                @Override
                public void handle(final ActionEvent event) {
                    AudioPlayerFx.getInstance().play("_click.mp3");
                }
            });
        }
        final MessageTemplate text = getMessageTpl(node);
        final VisibleTemplate visible = getVisibleTpl(node);
        final DisableTemplate disable = getDisableTpl(node);
        final StyleTemplate style = getStyleTpl(node);
        final StyleTemplate styleClass = getStyleClassTpl(node);
        setScale(node);
        // Nodes with nothing to bind add no entry at all.
        if(text == null && visible == null && disable == null && style == null && styleClass == null) {
            return Optional.empty();
        }
        return Optional.of(new ScreenElement(text, disable, visible, style, styleClass));
    }
    
    /**
     * Extract message template from element text or properties
     *
     * @param node Something that may have message template
     * @return Possibly null extracted message template
     */
    private static MessageTemplate getMessageTpl(final Object node) {
        // The order of checks decides which template a node gets. A prompt key on an input control
        // wins over everything else. Keys are trimmed here, except for WebView and ComboBox, which
        // pass the raw property string.
        if(node instanceof TextInputControl && isKey(((TextInputControl)node).getPromptText())) {
            return new PromptMessageTemplate(((TextInputControl)node),
                    ((TextInputControl)node).getPromptText().trim());
        }
        if(node instanceof Labeled && isKey(((Labeled)node).getText())) {
            return new LabeledMessageTemplate(((Labeled)node), ((Labeled)node).getText().trim());
        }
        if(node instanceof WebView) {
            final WebView webView = (WebView)node;
            // The style sheet is applied to every WebView reached, even one without a text key. A
            // String "cssPath" property picks the sheet; otherwise the default sheet is used.
            if(webView.getProperties().get("cssPath") instanceof String) {
                final String cssPath = (String)webView.getProperties().get("cssPath");
                webView.getEngine().setUserStyleSheetLocation(WebViewHelper.getWebViewCssAsData(cssPath));
            } else {
                webView.getEngine().setUserStyleSheetLocation(WebViewHelper.getWebViewCssAsData());
            }
            if(isKey(webView.getProperties().get("text"))) {
                return new WebViewMessageTemplate(webView, ((String)webView.getProperties().get("text")));
            }
        }
        if(node instanceof TableColumn && isKey(((TableColumn)node).getText())) {
            return new TableColumnMessageTemplate((TableColumn)node, ((TableColumn)node).getText().trim());
        }
        if(node instanceof Tab && isKey(((Tab)node).getText())) {
            return new TabMessageTemplate((Tab)node, ((Tab)node).getText().trim());
        }
        // A ComboBox key is read from its "text" node property, not from any displayed label.
        if(node instanceof ComboBox && isKey(((ComboBox)node).getProperties().get("text"))) {
            return new ComboBoxMessageTemplate((ComboBox)node, (String)((ComboBox)node).getProperties().get("text"));
        }
        return null;
    }
    
    /**
     * Parse `visible` property in node properties and create extractor
     *
     * @param elem Something that may have visible property
     * @return Possibly null node wrapper
     */
    private static VisibleTemplate getVisibleTpl(final Object elem) {
        if(elem instanceof Node) {
            final Node node = (Node)elem;
            final Object prop = node.getProperties().get("visible");
            // Only non-blank String values count, and the value is passed on untrimmed.
            if(prop != null && prop instanceof String) {
                final String val = (String)prop;
                if(!val.trim().isEmpty()) {
                    return new DefaultVisibleTemplate(node, val);
                }
            }
        }
        return null;
    }
    
    /**
     * Parse `disable` property in node properties and create extractor
     *
     * @param elem Something that may have disable property
     * @return Possibly null node wrapper
     */
    private static DisableTemplate getDisableTpl(final Object elem) {
        if(elem instanceof Node) {
            final Node node = (Node)elem;
            final Object prop = node.getProperties().get("disable");
            if(prop instanceof String) {
                final String val = (String)prop;
                if(!val.trim().isEmpty()) {
                    return new DefaultDisableTemplate(node, val);
                }
            }
        }
        return null;
    }
    
    /**
     * Parse `style` property in node properties and create extractor
     *
     * @param elem Something that may have style property
     * @return Possibly null node wrapper
     */
    private static StyleTemplate getStyleTpl(final Object elem) {
        if(elem instanceof Node) {
            final Node node = (Node)elem;
            final Object prop = node.getProperties().get("style");
            if(prop instanceof String) {
                final String val = (String)prop;
                if(!val.trim().isEmpty()) {
                    return new DefaultStyleTemplate(node, val);
                }
            }
        }
        return null;
    }
    
    /**
     * Parse `styleClass` property in node properties and create extractor
     *
     * @param elem Something that may have styleClass property
     * @return Possibly null node wrapper
     */
    private static StyleTemplate getStyleClassTpl(final Object elem) {
        if(elem instanceof Node) {
            final Node node = (Node)elem;
            final Object prop = node.getProperties().get("styleClass");
            if(prop instanceof String) {
                final String val = (String)prop;
                if(!val.trim().isEmpty()) {
                    return new DefaultStyleClassTemplate(node, val);
                }
            }
        }
        return null;
    }

    /**
     * Parse `scale` property in node properties
     *
     * @param node Some node that may contain scale property
     */
    private static void setScale(Object node) {
        // Only Labeled nodes are scaled. Any non-null value is passed through toString, so a
        // number works as well as a string.
        if(node instanceof Labeled) {
            Labeled labeled = (Labeled) node;
            Object scale = labeled.getProperties().get("scale");
            if (scale != null) {
                ScaleWrapper.wrapLabeled(labeled, scale.toString());
            }
        }
    }
    
    private static void getButtonCell() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    /**
     * Check if passed text is lang template key.
     *
     * @param text Some text
     * @return True if passed text is template key
     */
    public static boolean isKey(final Object text) {
        // A key is either a bare lower-case name or any String containing "$", such as "Hello
        // $user". Non-String values, including null, are never keys.
        return text instanceof String && (isTemplate((String)text) || ((String)text).contains("$"));
    }
    
    /**
     * Check if passed text looks like a lowercase underscore-separated key name.
     *
     * @param name Some text
     * @return True if passed text matches the key name pattern
     */
    public static boolean isTemplate(final String name) {
        // "main_menu" and " btn2_ok " match; "Main", "a__b", "_x" and "2a" do not.
        return name != null && name.trim().matches("[a-z][a-z\\d]*(_[a-z][a-z\\d]*)*");
    }
    
    /**
     * Check if passed condition is full velocity notation or short one
     *
     * @param condition Expression
     * @return True if passed template is short notation
     */
    public static boolean isPartialCondition(final String condition) {
        // Any text without "#if" counts as short form, including an empty string.
        return condition != null && !condition.contains("#if");
    }
    
    /**
     * Automatically convert conditions into full velocity notation
     *
     * @param condition Template body
     * @return Condition converted into full template
     */
    public static String processCondition(final String condition) {
        // For example, "$x > 1" becomes "#if($x > 1)true#{else}false#end". Null and full templates
        // are returned unchanged.
        return isPartialCondition(condition) ? "#if(" + condition + ")true#{else}false#end" : condition;
    }
}
