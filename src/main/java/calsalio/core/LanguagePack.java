/*
 * Caches one language's key-to-text map and reloads it whenever a different languageID is asked
 * for. Alternating between languages therefore re-reads the file on each switch.
 */
package calsalio.core;

import com.mitevik.championshipkarting2012.AppActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The texts of one language, read from the asset lang&lt;languageID&gt;.txt (UTF-8 lines KEY=text; a
 * "+" in a text is a line break for Utils.splitText).
 */
public class LanguagePack
{
	/**
	 * -1 matches no loaded language, so the first lookup with any other id triggers load.
	 */
	private int loadedLanguage = -1;
	private final HashMap<String, String> texts = new HashMap<String, String>();

	/**
	 * Returns the key itself when the file has no such key.
	 */
	public String getTranslatedString(int languageID, String key)
	{
		if (languageID != loadedLanguage)
			load(languageID);
		String text = texts.get(key);
		return text != null ? text : key;
	}

	private void load(int languageID)
	{
		// The old map is emptied and the id recorded before reading starts.
		texts.clear();
		loadedLanguage = languageID;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				AppActivity.context.getAssets().open("lang" + languageID + ".txt"), StandardCharsets.UTF_8)))
		{
			String line;
			while ((line = in.readLine()) != null)
			{
				int eq = line.indexOf('=');
				// eq > 0 skips lines with no '=' and lines with an empty key. Only the first '='
				// splits the line, so a text may contain more '=' signs.
				if (eq > 0)
					texts.put(line.substring(0, eq), line.substring(eq + 1));
			}
		}
		catch (IOException e)
		{
			// Rethrown unchecked, so getTranslatedString callers need not declare IOException.
			throw new RuntimeException("Cannot read language " + languageID, e);
		}
	}
}
