/*
 * Shows meter-based utility bills as a vertical list of rows loaded from an FXML item, with
 * previous and current readings, tariff, consumption and sum. setItems first indexes every bill by
 * its "id" into the shared meters map. It then builds each row in list order. A row whose "ref"
 * lists other meter ids gets its consumption from those meters' consumptions, and its sum is that
 * consumption times its tariff. Both values are written back into the bill's data, and the grand
 * total is computed from the updated sums. Row nodes come from a cache keyed by row position.
 */
package plfx.screen.input.communal;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

import plfx.msg.LabeledMessageTemplate;
import plfx.msg.ScreenElement;
import plfx.screen.pay.InputTemplateImpl;
import plfx.util.Cache;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;

/**
 * Шаблон для отображения коммунальных счетов по счётчикам: предыдущие и текущие показания,
 * тариф, расход и сумма. Для элементов со ссылками на другие счётчики расход и сумма
 * рассчитываются по расходу этих счётчиков.
 */
public class MeterCommunalTemplate extends InputTemplateImpl implements CommunalTemplate {

  @FXML
  private Label meterSum;

  @FXML
  private ScrollPane meterlList;

  @FXML
  private VBox communalItems;


  /**
   * Numbers are shown with at most two decimals, a '.' separator and no grouping. For example,
   * 1234.567 shows as "1234.57" and 10.0 shows as "10".
   */
  private final DecimalFormat df;

  /**
   * Loads 20 row nodes up front, under the keys "item0" to "item19".
   */
  private final CommunalItemCache communalItemCache = new CommunalItemCache(20);


  /**
   * Bills indexed by id and rebuilt on each setItems call. calculateConsumption reads it to
   * resolve references.
   */
  private Map<String, Data> meters;

  public MeterCommunalTemplate(String screenId, String bundleId) {
    super(screenId, bundleId);
    df = new DecimalFormat();
    df.setMaximumFractionDigits(2);
    df.setMinimumFractionDigits(0);
    DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
    dfs.setDecimalSeparator('.');
    df.setDecimalFormatSymbols(dfs);
    df.setGroupingUsed(false);
  }

  @Override
  public void setItems(List<Data> data, CommunalTemplateListener listener) {
    getDynamicElements().clear();
    communalItems.getChildren().clear();
    meters = new HashMap<>();
    for (Data d : data) {
      String id = getID(d);
      meters.put(id, d);
    }
    // All bills without an id land under the null key, so this one removal drops them all. For
    // duplicate ids, the later bill wins.
    meters.remove(null);
    // The whole map is built before any row, so a reference may name a meter that appears later in
    // the list. A reference to another ref row reads that row's consumption as it stands then, and
    // that value is updated only when that row is rendered.
    for (int i = 0; i < data.size(); ++i) {
      communalItems.getChildren().add(getRow(data.get(i), listener, i));
    }
    // Runs after every row is built, so it uses the sums that ref rows just wrote back.
    getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(meterSum, "$sf.format(" + getSumAll(data) + ")")));
    // Scrolls the list back to the top for the new contents.
    meterlList.setVvalue(0);
  }

  private Node getRow(Data data, CommunalTemplateListener listener, int i) {
    if (!isRef(data)) {
      // The node is fetched by row index, so the same node serves row i across calls and every
      // label is reset below.
      Node node = communalItemCache.getObject("item" + i);
      node.setOnMouseClicked(event -> listener.selectElement(data));
      ((Label) node.lookup("#name")).setText(getName(data));
      ((Label) node.lookup("#previous")).setText(getPrevious(data) == null ? "-" : df.format(getPrevious(data)));
      ((Label) node.lookup("#tariff")).setText(df.format(getTariff(data)));
      ((Label) node.lookup("#summ")).setText(df.format(getSum(data)));

      Label current = (Label) node.lookup("#current");
      current.getStyleClass().clear();
      // The current-reading cell is styled as editable only when a previous reading exists; with
      // no previous reading it is styled as a plain label.
      if (getPrevious(data) != null) {
        current.getStyleClass().add("meter-edit");
      } else {
        current.getStyleClass().add("meter-label");
      }
      current.setText(getCurrent(data) != null ? df.format(getCurrent(data)) : "");
      Label consumption = (Label) node.lookup("#consumption");
      consumption.getStyleClass().clear();
      consumption.getStyleClass().add("meter-edit");
      consumption.setText(getConsumption(data) != null ? df.format(getConsumption(data)) : "");
      return node;

    } else {
      Node node = communalItemCache.getObject("item" + i);
      // A reused node may hold the click handler of the editable row shown there before.
      node.setOnMouseClicked(null);
      ((Label) node.lookup("#name")).setText(getName(data));
      ((Label) node.lookup("#current")).setText("-");
      ((Label) node.lookup("#previous")).setText("-");
      ((Label) node.lookup("#tariff")).setText(df.format(getTariff(data)));
      // With ref "w1,w2", consumptions 3 and 4.5 and tariff 40, consump is 7.5 and summ is 300.
      double consump = calculateConsumption(data);
      double summ = consump * getTariff(data);
      // Writes the values into the bill's own elements as text such as "300.0", so the bill itself
      // now carries them.
      setConsumption(data, consump);
      setSum(data, summ);
      ((Label) node.lookup("#consumption")).setText(df.format(consump));
      ((Label) node.lookup("#summ")).setText(df.format(summ));
      return node;
    }


  }

  /**
   * Returns the first non-empty "id" or "#id" value, or null when there is none. A null id keeps
   * the bill out of meters.
   */
  private String getID(Data data) {
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {
        if (!"id".equals(ie.getKey()) && !"#id".equals(ie.getKey())) continue;
        if (ie.getValue() != null && !ie.getValue().isEmpty()) {
          return ie.getValue();
        }
      }
    }
    return null;
  }


  /**
   * A bill counts as a reference row only when a "ref" or "#ref" element has a non-empty value.
   */
  private boolean isRef(Data data) {
    boolean ref = false;
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {
        if (!"ref".equals(ie.getKey()) && !"#ref".equals(ie.getKey())) continue;
        if (ie.getValue() != null && !ie.getValue().isEmpty()) {
          ref = true;
          break;
        }
      }
    }
    return ref;
  }


  // Суммирует расход счётчиков, id которых перечислены через запятую в ссылке
  private double calculateConsumption(Data data) {
    double s = 0;
    // The parts are not trimmed, so "w1, w2" looks up " w2". An unknown id gives a null Data, then
    // a null consumption, and adds nothing.
    String refs[] = getRef(data).split(",");
    for (String ref : refs) {
      if (meters != null) {
        Data d = meters.get(ref);
        Double r = getConsumption(d);
        if (r != null) {
          s += r;
        }
      }
    }
    return s;
  }

  private String getRef(Data data) {
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {
        if (!"ref".equals(ie.getKey()) && !"#ref".equals(ie.getKey())) continue;
        if (ie.getValue() != null && !ie.getValue().isEmpty()) {
          return ie.getValue();
        }
      }
    }
    return null;
  }

  private String getName(Data data) {
    String name = "";
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {
        if (!"name".equals(ie.getKey()) && !"#name".equals(ie.getKey())) continue;
        name = (ie.getValueTitle() != null) ? ie.getValueTitle() : ie.getValue();
        return name;
      }
    }
    return name;
  }

  /**
   * Defaults to 0.0. The last non-empty "summ" or "#summ" value wins.
   */
  private Double getSum(Data data) {
    Double summ = 0.0;
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {

        if ("summ".equals(ie.getKey()) || "#summ".equals(ie.getKey())) {
          if (ie.getValue() != null && !ie.getValue().isEmpty()) {
            summ = Double.parseDouble(ie.getValue());
          }
        }
      }
    }
    return summ;
  }

  /**
   * Only the first matching element is overwritten. If the bill has no summ element, nothing is
   * stored and getSum keeps returning 0.
   */
  private void setSum(Data data, double summ) {
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {
        if (!"summ".equals(ie.getKey()) && !"#summ".equals(ie.getKey())) continue;
        ie.setValue("" + summ);
        return;
      }
    }
  }

  /**
   * Null means no reading. The row then shows an empty cell, while a missing previous reading
   * shows "-".
   */
  private Double getCurrent(Data data) {
    Double d = null;
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {
        if (!"current".equals(ie.getKey()) && !"#current".equals(ie.getKey())) continue;
        if (ie.getValue() != null && !ie.getValue().isEmpty()) {
          d = Double.parseDouble(ie.getValue());
        }
      }
    }
    return d;
  }

  private Double getPrevious(Data data) {
    Double d = null;
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {
        if (!"previous".equals(ie.getKey()) && !"#previous".equals(ie.getKey())) continue;
        if (ie.getValue() != null && !ie.getValue().isEmpty()) {
          d = Double.parseDouble(ie.getValue());
        }
      }
    }
    return d;
  }

  private Double getConsumption(Data data) {
    Double d = null;
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {
        if (!"consumption".equals(ie.getKey()) && !"#consumption".equals(ie.getKey())) continue;
        if (ie.getValue() != null && !ie.getValue().isEmpty()) {
          d = Double.parseDouble(ie.getValue());
        }
      }
    }
    return d;
  }

  private void setConsumption(Data data, double consumption) {
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {
        if (!"consumption".equals(ie.getKey()) && !"#consumption".equals(ie.getKey())) continue;
        ie.setValue("" + consumption);
        return;
      }
    }
  }

  /**
   * A missing or empty tariff counts as 0, which makes a ref row's sum 0.
   */
  private Double getTariff(Data data) {
    Double d = 0.0;
    if (data != null && data.getElements() != null) {
      for (InputElement ie : data.getElements()) {
        if (!"tariff".equals(ie.getKey()) && !"#tariff".equals(ie.getKey())) continue;
        if (ie.getValue() != null && !ie.getValue().isEmpty()) {
          d = Double.parseDouble(ie.getValue());
        }
      }
    }
    return d;
  }

  private double getSumAll(List<Data> data) {
    double summ = 0;
    for (Data d : data) {
      summ += getSum(d);
    }
    return summ;
  }

  @Override
  public void setMessage(String msg) {

  }

  /**
   * Every cached node is a separate load of the same item.fxml.
   */
  private static class CommunalItemCache extends Cache<Node> {

    public CommunalItemCache(int firstCount) {
      for (int i = 0; i < firstCount; ++i) {
        getObject("item" + i);
      }
    }

    @Override
    protected Node load(String path) {
      try {
        return ResourceLoader.load(Locator.getUrl("/gui/skin/{name}/screen/pay/communal/meter/item.fxml"), null);
      } catch (LoadTemplateException ex) {
        throw new RuntimeException("Can not load communalitem for InvariantCommunalTemplate : " + ex.getMessage());
      }
    }
  }
}
