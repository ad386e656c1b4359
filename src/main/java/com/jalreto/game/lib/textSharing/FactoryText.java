package com.jalreto.game.lib.textSharing;

import java.util.HashMap;

import com.elrinix.Text;
import com.elrinix.TextStyle;

/**
 * Makes texts that all share one style; one engine Text is kept per distinct string.
 */
public class FactoryText {
	static final int MAX_CACHED = 512;
	final TextStyle style;
	final HashMap<String, Text> cache = new HashMap<String, Text>();

	public FactoryText(TextStyle style) {
		this.style = style;
	}

	/** The concatenation of the parts, e.g. make("42", "%") shows "42%". */
	public TextContent make(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String p : parts)
			sb.append(p);
		return get(sb.toString());
	}

	/** The text of String.format(format, args). */
	public TextContent makeFormat(String format, String... args) {
		return get(String.format(format, (Object[]) args));
	}

	private synchronized TextContent get(String s) {
		Text t = cache.get(s);
		if (t == null) {
			if (cache.size() >= MAX_CACHED)
				cache.clear();
			t = Text.create(s);
			t.setStyle(style);
			cache.put(s, t);
		}
		return new TextContent(t);
	}
}
