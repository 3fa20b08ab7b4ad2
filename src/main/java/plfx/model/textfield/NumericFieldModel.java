/*
 * Holds a numeric string that grows one character at a time, and only while the result still fits
 * a pattern built from the unit and decimal counts. add, clear and clearLast do nothing in
 * read-only mode, but setValue with a non-empty string still rebuilds the value. Accepted changes
 * send onChange to every registered listener, and enter sends onEnter. getValue and getClearValue
 * return the same string.
 */
package plfx.model.textfield;

import java.util.HashSet;
import java.util.Set;

import ru.softlogic.input.model.field.text.Filter;

public class NumericFieldModel implements InputFieldModel {
	private boolean readOnly;
	private Filter filter;
	private String regex;
	private String value;
	private Set<FieldListener> listeners;

	public NumericFieldModel(
			final int unitCount,
			final int decimalCount,
			final boolean readOnly,
			final Filter filter) {
		this(unitCount, decimalCount, readOnly, filter, "");
	}

	public NumericFieldModel(
			final int unitCount,
			final int decimalCount,
			final boolean readOnly,
			final Filter filter,
			final String value) {
		if ( decimalCount < 0 ) {
			throw new IllegalArgumentException("Decimal count must be positive");
		} else if ( unitCount < 0 ) {
			throw new IllegalArgumentException("Unit count must be positive");
		} else if ( filter == null ) {
			throw new NullPointerException("Filter is not specified");
		}
		this.readOnly = readOnly;
		this.filter = filter;

		// With unitCount 3 and decimalCount 2, the pattern accepts "12", "123." and "123,45" but
		// not "1234". Without decimals, the first digit must be 1 to 9, so "0" is refused and
		// unitCount 3 allows at most "999".
		if ( decimalCount > 0 ) {
			regex = "^\\d{1," + unitCount + "}((\\.|,)\\d{0," + decimalCount + "})?$";
		} else {
			regex = "^[1-9]{1}\\d{0," + (unitCount-1) + "}$";
		}
		this.value = "";
		if ( value != null && !value.isEmpty() ) {
			this.value = value;
		}

		listeners = new HashSet<>();
	}

	@Override
	public void add(final char ch) {
		if ( !readOnly ) {
			_add(ch, true);
		}
	}

	@Override
	public void clear() {
		if ( !readOnly ) {
			value = "";
			notifyListeners();
		}
	}

	@Override
	public void clearLast() {
		if ( !readOnly ) {
			// Listeners are notified even when the value is already empty.
			if ( value.length() > 0 ) {
				value = value.substring(0, value.length()-1);
				notifyListeners();
			} else {
				notifyListeners();
			}
		}
	}

	@Override
	public void setValue(final String value) {
		if ( value != null && !value.isEmpty() ) {
			this.value = "";
			// Characters pass the same checks as typed input, without a notification for each one,
			// so rejected characters are skipped. For example, "1a2" becomes "12" if the filter
			// allows digits. One notification follows at the end.
			for ( char ch : value.toCharArray() ) {
				_add(ch, false);
			}
			notifyListeners();
		} else {
			clear();
		}
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public String getClearValue() {
		return value;
	}

	@Override
	public void addListener(final FieldListener listener) {
		if ( listener != null ) {
			listeners.add(listener);
		}
	}

	private void notifyListeners() {
		for ( FieldListener fl : listeners ) {
			fl.onChange(getValue());
		}
	}

	private void _add(final char ch, final boolean doNotify) {
		String newValue = value + ch;
		// Because matches needs the whole string to match, the second check refuses only values
		// made entirely of two or more zeros, such as "00". This also keeps "00.5" from ever being
		// built. The filter receives the character and its position, which is the old length.
		if ( newValue.matches(regex) && !newValue.matches("^0{2,}") ) {
			if ( filter.isAllowed(ch, value.length()) ) {
				value = newValue;
				if (doNotify) {
					notifyListeners();
				}
			}
		}
	}

	@Override
	public void enter() {
		for ( FieldListener fl : listeners ) {
			fl.onEnter(getValue());
		}
	}

}
