/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field;

public enum FieldType {
    Letter, Numeric, Selector, Date, AutoComplete, CheckBox, Table
}
