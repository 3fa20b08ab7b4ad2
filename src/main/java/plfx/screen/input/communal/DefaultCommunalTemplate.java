/*
 * Shows utility bills as two scrollable lists of button rows, chosen and not chosen, and shows
 * totals for the chosen ones. init must run first. It finds the labels and scroll panes and builds
 * the two grids that setItems later fills. Each setItems call rebuilds both grids and the
 * dynamic-element list from scratch. A bill's fields are read from its InputElement entries by
 * key, such as "summ", "comm", "name", "editable" and "allow-change-state". Clicks on a row or its
 * delete button are passed back to the CommunalTemplateListener given to setItems.
 */
package plfx.screen.input.communal;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.RowConstraints;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.msg.LabeledMessageTemplate;
import plfx.msg.ScreenElement;
import plfx.screen.pay.InputTemplateImpl;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.StoreHelper;

/**
 * Шаблон для отображения и выбора коммунальных счетов.
 * Показывает секцию "выбранное" и секцию "не выбранное". Элементы отображаются в виде кнопки
 * со следующим содержанием
 *     Название <Сумма> <Комиссия>
 *
 * Итоговые суммы по выбранным элементам выводятся в отдельные поля.
 */
public class DefaultCommunalTemplate extends InputTemplateImpl implements CommunalTemplate {

  /**
   * Created in init and set as the content of the two scroll panes; setItems fills them with one
   * row per bill.
   */
  private GridPane notSelectedGrid;
  private GridPane selectedGrid;


  /**
   * Any of these may be null when the screen has no matching node, so every use checks for null
   * first.
   */
  private Label communalSum;
  private Label communalComm;
  private Label communalTotal;

  private Label communalMessage;
  private SButton addAll;
  private SButton rmAll;

  public DefaultCommunalTemplate(String screenId, String bundleId) {
    super(screenId, bundleId);
  }

  @Override
  public void init() throws FxInitException {
    super.init();

    communalSum = searchLabel("communalSumm");
    communalComm = searchLabel("communalComm");
    communalTotal = searchLabel("communalTotal");

    communalMessage = searchLabel("communalMessage");

    // The unselected list has one column at 100% width, so each row's button spans the pane.
    ScrollPane notseletctedContent = (ScrollPane) searchNode("notseletctedContent");
    notSelectedGrid = new GridPane();
    notSelectedGrid.getColumnConstraints().clear();
    ColumnConstraints col = new ColumnConstraints();
    col.setPercentWidth(100);
    notSelectedGrid.getColumnConstraints().add(col);
    notseletctedContent.setContent(notSelectedGrid);


    ScrollPane seletctedContent = (ScrollPane) searchNode("seletctedContent");
    selectedGrid = new GridPane();
    selectedGrid.getColumnConstraints().clear();
    ColumnConstraints col1 = new ColumnConstraints();
    // In the selected list, 90% holds the bill button (column 0) and 10% holds its "X" delete
    // button (column 1).
    col1.setPercentWidth(90);
    ColumnConstraints col2 = new ColumnConstraints();
    col2.setPercentWidth(10);

    selectedGrid.getColumnConstraints().add(col1);
    selectedGrid.getColumnConstraints().add(col2);

    selectedGrid.setGridLinesVisible(true);
    seletctedContent.setContent(selectedGrid);

    addAll = searchButton("selectAll", true);
    rmAll = searchButton("removeAll", true);
  }

  @Override
  public void setItems(List<Data> data, CommunalTemplateListener listener) {
    // For an empty list the count is 0, which equals the size, so "select all" is hidden and
    // "remove all" is shown.
    boolean isSelectAll = data.stream().filter(d->isSelected(d)).count()==data.size();
    // Listeners are rebound on every call, because a new listener may arrive with each list.
    addAll.setListener(listener::selectAllElement);
    addAll.setVisible(!isSelectAll);
    rmAll.setListener(listener::removeAllElement);
    rmAll.setVisible(isSelectAll);


    List<Data> selected = new LinkedList<>();
    List<Data> notSelected = new LinkedList<>();

    // The split uses isSelected, so "selected" or "#selected" with value "1" lists the item as
    // selected. A missing key or any other value puts it in the unselected list.
    data.stream().forEach(d -> {
      if (isSelected(d)) {
        selected.add(d);
      } else {
        notSelected.add(d);
      }
    });

    // The list is cleared before the rows are rebuilt, so labels from the previous call are not
    // left behind.
    getDynamicElements().clear();

    notSelectedGrid.getChildren().clear();
    notSelectedGrid.getRowConstraints().clear();
    // The loop index i is the grid row and also picks the bill that the click handler passes to
    // selectElement.
    IntStream.range(0, notSelected.size()).forEach(i -> {
      BasketButton ns = new BasketButton(false);
      getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(ns.getSum(), formatSum(notSelected.get(i)))));
      getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(ns.getComm(), formatSumComm(notSelected.get(i)))));
      getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(ns.getTitle(), getName(notSelected.get(i)))));
      ns.setMaxWidth(10000);
      ns.getStyleClass().add("notSelected");
      // When "allow-change-state" is 0 the row is disabled and can't be moved to the selected
      // list.
      ns.setDisable(!getAllowChangeState(notSelected.get(i)));
      ns.setOnMouseClicked(event -> listener.selectElement(notSelected.get(i)));
      notSelectedGrid.add(ns, 0, i);

    });

    selectedGrid.getChildren().clear();
    selectedGrid.getRowConstraints().clear();
    IntStream.range(0, selected.size()).forEach(i -> {

      // An editable bill gets the four-column layout with the extra edit cell.
      BasketButton sel = new BasketButton(getEditable(selected.get(i)));


      getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(sel.getSum(), formatSum(selected.get(i)))));
      getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(sel.getComm(), formatSumComm(selected.get(i)))));
      getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(sel.getTitle(), getName(selected.get(i)))));

      sel.setMaxWidth(10000);
      sel.getStyleClass().add("isSelected");
      // A selected row can be clicked for editing only when "editable" is not 0.
      sel.setDisable(!getEditable(selected.get(i)));
      sel.setOnMouseClicked(event -> listener.editElement(selected.get(i)));
      selectedGrid.add(sel, 0, i);

      // The delete button is gated by "allow-change-state", not "editable". A bill can therefore
      // be editable yet impossible to remove, or the reverse.
      Button del = new Button("X");
      del.setMaxWidth(10000);
      del.setMaxHeight(10000);
      del.setDisable(!getAllowChangeState(selected.get(i)));
      del.setOnMouseClicked(event -> listener.removeElement(selected.get(i)));
      del.getStyleClass().add("selectedDelete");
      selectedGrid.add(del, 1, i);
    });

    // These totals cover only the selected bills. With sums 100 and 50 and commissions 1 and 0.5,
    // the labels get 150, 1.5 and 151.5.
    double sumAll = getSumAll(selected);
    double commAll = getCommAll(selected);
    double total = sumAll + commAll;
    if (communalSum != null)
      getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(communalSum, "$sf.format(" + sumAll + ")")));
    if (communalComm != null)
      getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(communalComm, "$sf.format(" + commAll + ")")));
    if (communalTotal != null)
      getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(communalTotal, "$sf.format(" + total + ")")));


    // Unlike the three totals above, this one adds up every bill, selected or not.
    if (communalSumAll != null)
      getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(communalSumAll, "$sf.format(" + getSumAll(data) + ")")));



    // The counts are set directly as plain text, not registered as dynamic elements like the
    // amounts.
    if(communalSelected!=null){
      communalSelected.setText(Integer.toString(selected.size()));
    }

    if(communalTotalAll!= null){
      communalTotalAll.setText(Integer.toString(data.size()));
    }
  }

  /**
   * An amount within 0.0001 of zero gives an empty string, so zero sums show blank. For example,
   * 0.00005 gives "" and 150.5 gives "$sf.format(150.5)".
   */
  private String formatSum(Data data) {
    String sum = "";
    double summ = getSum(data);
    if (Math.abs(0 - summ) > 0.0001)
      sum += "$sf.format(" + summ + ")";
    return sum;
  }

  private String formatSumComm(Data data) {
    String sum = "";
    double summ = getComm(data);
    if (Math.abs(0 - summ) > 0.0001)
      sum += "$sf.format(" + summ + ")";
    return sum;
  }

  /**
   * The first element keyed "name" or "title" decides the name. Its value title is preferred over
   * its raw value, and "" is returned when neither key exists.
   */
  private String getName(Data data) {
    String name = "";
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {
        if (!"name".equals(ie.getKey()) && !"title".equals(ie.getKey())) continue;
        name = (ie.getValueTitle() != null) ? ie.getValueTitle() : ie.getValue();
        return name;
      }
    }
    return name;
  }

  private double getSumAll(List<Data> data) {
    double summ = 0;
    for (Data d : data) {
      summ += getSum(d);
    }
    return summ;
  }



  private double getCommAll(List<Data> data) {
    double summ = 0;
    for (Data d : data) {
      summ += getComm(d);
    }
    return summ;
  }

  /**
   * There is no break, so the last "summ" element wins. A non-numeric or null value makes
   * Double.parseDouble throw, which aborts setItems.
   */
  private double getSum(Data data) {
    double summ = 0;
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {

        if ("summ".equals(ie.getKey())) {
          summ = Double.parseDouble(ie.getValue());
        }
      }
    }
    return summ;
  }

  private double getComm(Data data) {
    double summ = 0;
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {

        if ("comm".equals(ie.getKey())) {
          summ = Double.parseDouble(ie.getValue());
        }
      }
    }
    return summ;
  }


  /**
   * Defaults to true. The first "editable" element with a non-null value decides it: "0" gives
   * false and any other integer gives true. A value that is not an integer, such as "1.0", makes
   * parseInt throw.
   */
  private boolean getEditable(Data data) {
    boolean editable = true;
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {

        if ("editable".equals(ie.getKey())) {
          if(ie.getValue()!=null){
            editable = 0 != Integer.parseInt(ie.getValue());
            break;
          }
        }
      }
    }
    return editable;
  }


  /**
   * Same rule as getEditable, applied to "allow-change-state". A missing key or a null value
   * allows the change.
   */
  private boolean getAllowChangeState(Data data) {
    boolean allow = true;
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {

        if ("allow-change-state".equals(ie.getKey())) {
          if(ie.getValue()!=null){
            allow = 0 != Integer.parseInt(ie.getValue());
            break;
          }
        }
      }
    }
    return allow;
  }


  @Override
  public void setMessage(String msg) {
    if (communalMessage != null)
      communalMessage.setText(msg);
  }

  private boolean isSelected(Data data) {
    Map<String, InputElement> attrs = StoreHelper.convert(data.getElements());
    InputElement selected = attrs.get("selected");
    InputElement hashSelected = attrs.get("#selected");
    return (selected != null && "1".equals(selected.getValue()))
            || (hashSelected != null && "1".equals(hashSelected.getValue()));
  }


  /**
   * These are filled only by FXML injection, not by init, so setItems guards each one against
   * null.
   */
  @FXML
  private Label communalSelected;

  @FXML
  private Label communalTotalAll;

  @FXML
  private Label communalSumAll;

  /**
   * One bill rendered as a single-row grid with the title, sum and commission labels and, for
   * editable bills, an empty "edit" pane.
   */
  private static class BasketButton extends GridPane {
    private final Label  sum   = new Label();
    private final Label  title;
    private final Pane edit;

    private Label comm;
    public BasketButton(boolean editable) {
      super();

      // The large preferred widths let each label grow to fill its percentage column instead of
      // fitting its text.
      sum.getStyleClass().clear();  sum.getStyleClass().add("sums");  sum.setPrefWidth(10000);
      title = new Label();
      title.getStyleClass().clear(); title.getStyleClass().add("titles"); title.setPrefWidth(10000);

      edit = new Pane();
      edit.getStyleClass().clear();edit.getStyleClass().add("edit");edit.setPrefWidth(10000);

      comm = new Label();
      comm.getStyleClass().clear();
      comm.getStyleClass().add("sums");
      comm.setPrefWidth(10000);

      RowConstraints r = new RowConstraints();
      r.setPrefHeight(60);
      getRowConstraints().add(r);
      // Editable bills use columns of 45/25/25/5%, the last holding the edit pane. Others use
      // 50/25/25% with no edit cell.
      if(editable){
        ColumnConstraints col1 = new ColumnConstraints(); col1.setPercentWidth(45); col1.setFillWidth(true);
        ColumnConstraints col2 = new ColumnConstraints(); col2.setPercentWidth(25); col2.setFillWidth(true);
        ColumnConstraints col3 = new ColumnConstraints(); col3.setPercentWidth(25); col3.setFillWidth(true);
        ColumnConstraints col4 = new ColumnConstraints(); col4.setPercentWidth(5); col4.setFillWidth(true);
        getColumnConstraints().addAll(col1,col2,col3,col4);

        add(title, 0, 0);
        add(sum, 1, 0);
        add(comm, 2, 0);
        add(edit, 3, 0);
      } else {

        ColumnConstraints col1 = new ColumnConstraints();
        col1.setPercentWidth(50);
        col1.setFillWidth(true);
        ColumnConstraints col2 = new ColumnConstraints();
        col2.setPercentWidth(25);
        col2.setFillWidth(true);
        ColumnConstraints col3 = new ColumnConstraints();
        col3.setPercentWidth(25);
        col3.setFillWidth(true);
        getColumnConstraints().addAll(col1,col2,col3);

        add(title, 0, 0);
        add(sum, 1, 0);
        add(comm, 2, 0);

      }
    }

    public void setSum(String sum) {
      this.sum.setText(sum);
    }

    public void setTitle(String title) {
      this.title.setText(title);
    }

    public Label getSum() {
      return sum;
    }

    public Label getTitle() {
      return title;
    }

    public Label getComm() {
      return comm;
    }

    public void setComm(Label comm) {
      this.comm = comm;
    }
  }

}
