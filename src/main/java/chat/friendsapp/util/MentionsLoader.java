/*
 * Supplies mention suggestions by matching a query's keywords, ignoring case, against the start of
 * each entry's primary text. Subclasses turn JSON into entries through loadData and keep them in
 * mData.
 */
package chat.friendsapp.util;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class MentionsLoader<T extends Mentionable> {

  private static final String TAG = "MentionsLoader";

  /**
   * Stays null until a subclass assigns it; getSuggestions then returns an empty list.
   */
  protected T[] mData;

  public abstract T[] loadData(JSONArray data);

  public List<T> getSuggestions(QueryToken queryToken) {
    String prefix = queryToken.getKeywords().toLowerCase();
    List<T> suggestions = new ArrayList<>();

    if (mData != null) {
      for (T person : mData) {

        String name = person.getSuggestiblePrimaryText().toLowerCase();

        // An empty query matches every entry. "Jo" matches "john" and "Joan" but not "bojo".
        if (name.startsWith(prefix)) {
          suggestions.add(person);
        }
      }
    }

    return suggestions;
  }

}
