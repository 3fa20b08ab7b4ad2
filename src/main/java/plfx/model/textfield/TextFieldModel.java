/*
 * Holds free text between a fixed prefix and postfix, capped so that all three together stay under
 * maxlen. add, clear and clearLast do nothing in read-only mode, but setValue does not check that
 * flag. Listeners get onChange with the prefixed and postfixed value, while enter passes only the
 * inner text.
 */
package plfx.model.textfield;

import java.util.HashSet;
import java.util.Set;

import ru.softlogic.input.model.field.text.Filter;

public class TextFieldModel implements InputFieldModel {
	private final int maxlen;
	private final String prefix;
	private final String postfix;
	private final boolean readOnly;
	private final Filter filter;
	private final Set<FieldListener> listeners;
	private String value;

	public TextFieldModel(
			final int maxlen,
			final String prefix,
			final String postfix,
			final boolean readOnly,
			final Filter filter) {
		if ( maxlen < 0 ) {
			throw new IllegalArgumentException("Maxlen count must be positive");
		} else if ( filter == null ) {
			throw new NullPointerException("Filter is not specified");
		}
		this.maxlen = maxlen;
		// A null prefix or postfix becomes an empty string, so length sums and concatenation work.
		this.prefix = prefix == null ? "" : prefix;
		this.postfix = postfix == null ? "" : postfix;
		this.readOnly = readOnly;
		this.filter = filter;
		listeners = new HashSet<>();
		value = "";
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
		if (!readOnly && value.length() > 0) {
			value = value.substring(0, value.length()-1);
			notifyListeners();
		}
	}

	@Override
	public void setValue(final String value) {
		// Listeners first see the cleared value. For a non-empty input they then see the rebuilt
		// one, so each call fires onChange once or twice.
		this.value = "";
		notifyListeners();
		if ( value != null && !value.isEmpty() ) {
			for ( char ch : value.toCharArray() ) {
				_add(ch, false);
			}
			notifyListeners();
		}
	}

	@Override
	public String getValue() {
		return prefix + value + postfix;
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
		// For example, maxlen 10 with prefix "+7" and an empty postfix leaves room for 8
		// characters. The filter position is counted from the start of the prefix.
		if ( (value.length() + prefix.length() + postfix.length()) < maxlen ) {
			if ( filter.isAllowed(ch, prefix.length() + value.length()) ) {
				value = value + Character.toString(ch);
				if (doNotify) {
					notifyListeners();
				}
			}
		}
	}

	@Override
	public void enter() {
		for ( FieldListener fl : listeners ) {
			fl.onEnter(value);
		}
	}

}
