/*
 * Static lookups over the input elements of one Data record, matching each key with or without a
 * leading "#" and turning values into titles, sums, flags and id lists; getSumAll totals several
 * records.
 */
package plfx.screen.input.communal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.StoreHelper;

/** Хелпер, забирает данные из полей
 * 
 */
public class CommunalHelper {
    /**
     * Takes the first element keyed name, title, #name or #title, preferring its value title over
     * its raw value, and returns an empty string when none matches.
     */
    public static String getTitle(Data data){
        String name = "";
        if(data != null && data.getElements() != null)
            for(InputElement ie : data.getElements())
                if("name".equals(ie.getKey()) || "title".equals(ie.getKey())
                        || "#name".equals(ie.getKey()) || "#title".equals(ie.getKey())){
                    name = ie.getValueTitle() != null ? ie.getValueTitle() : ie.getValue();
                    break;
                }
        return name;
    }
    
    public static List<String> getInfoIdList(Data data){
        List<String> res = new ArrayList<>();
        if(data != null && data.getElements() != null)
            for(InputElement ie : data.getElements()){
                if("#infoIds".equals(ie.getKey())){
                    if(ie.getValue() != null){
                        // For a "#infoIds" value " a, ,b" this yields [a, b]; only the first
                        // "#infoIds" element is read.
                        String[] split = ie.getValue().split(",");
                        for(String s : split){
                            s = s.trim();
                            if(!s.isEmpty())
                                res.add(s);
                        }
                    }
                    break;
                }
            }
        return res;
    }
    
    public static InputElement getValue(String key, Data data){
        if(key == null || key.isEmpty())
            return null;
        if(data != null && data.getElements() != null){
            for(InputElement ie : data.getElements()){
                if(key.equals(ie.getKey())){
                    return ie;
                }
            }
        }
        return null;
    }
    
    /**
     * Returns an expression string for later formatting rather than a number; for example 12.5
     * gives "$sf.format(12.5)", and sums within 0.0001 of zero are written as 0.0.
     */
    public static String getSumTitle(Data data){
        double summ = getSum(data);
        if(Math.abs(0 - summ) > 0.0001)
            return "$sf.format("+summ+")";
        return "$sf.format(0.0)";
    }
    
    public static double getSumAll(List<Data> data){
        double summ = 0;
        // Rounding after each addition keeps the running total at two decimals; for example 0.1 +
        // 0.2 gives 0.3 rather than 0.30000000000000004.
        for(Data d: data)
            summ = round(summ+getSum(d), 2);
        return summ;
    }
    
    public static double getSum(Data data){
        double summ = 0;
        if(data != null && data.getElements() != null)
            for(InputElement ie : data.getElements())
                //берется последнее подходящее значение
                if(("summ".equals(ie.getKey()) || "#summ".equals(ie.getKey()) )
                    && ie.getValue() != null && !ie.getValue().trim().isEmpty()){
                    // Unlike the other lookups this does not stop at the first match, so the last
                    // non-blank summ or #summ wins; a non-numeric value throws
                    // NumberFormatException.
                    summ = Double.parseDouble(ie.getValue());
                }
        return summ;
    }
    
    public static boolean isSelected(Data data){
        // Either "selected" or "#selected" with the exact value "1" counts as selected.
        Map<String, InputElement> attrs = StoreHelper.convert(data.getElements());
        return (attrs.get("selected") != null && "1".equals(attrs.get("selected").getValue()))
                || (attrs.get("#selected") != null && "1".equals(attrs.get("#selected").getValue()));
    }
    
    public static boolean getEditable(Data data){
        boolean editable = true;
        if(data != null && data.getElements() != null)
            for(InputElement ie : data.getElements()){
                if(("editable".equals(ie.getKey()) || "#editable".equals(ie.getKey())) && ie.getValue() != null){
                    // Any non-zero integer means true, and a missing key keeps the default true; a
                    // non-integer value throws NumberFormatException.
                    editable = 0 != Integer.parseInt(ie.getValue());
                    break;
                }
            }
        return editable;
    }
    
    public static boolean getAllowChangeState(Data data){
        boolean allow = true;
        if(data != null && data.getElements() != null)
            for(InputElement ie : data.getElements()){
                if(("allow-change-state".equals(ie.getKey()) || "#allow-change-state".equals(ie.getKey())) && ie.getValue() != null){
                    allow = 0 != Integer.parseInt(ie.getValue());
                    break;
                }
            }
        return allow;
    }
    
    public static double round(double value, int symbAfterDot){
        if(symbAfterDot < 0)
            throw new IllegalArgumentException();
        // Scales by 10^digits, rounds to the nearest long and scales back; for example
        // round(3.14159, 2) goes 314.159 → 314 → 3.14.
        long factor = (long)Math.pow(10,symbAfterDot);
        value = value * factor;
        return (double) Math.round(value)/factor;
    }
}
