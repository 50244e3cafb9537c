package app.jallalix;

import com.jaltavel.baselibrary.bean.TLDCEditInfoOne;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag choices of the profile last shown on the home page (TLDCEditInfoOne rows), kept as a copy.
 */
public class TagRepository {

    private static final TagRepository instance = new TagRepository();
    private final List<TLDCEditInfoOne> tags = new ArrayList<>();

    public static TagRepository getInstance() {
        return instance;
    }

    private TagRepository() {
    }

    public void save(List<TLDCEditInfoOne> list) {
        tags.clear();
        if (list != null) {
            tags.addAll(list);
        }
    }
}
