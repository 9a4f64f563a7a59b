/*
 * Builds the emoji panel: all 80 emoticon code points are turned into strings, cut into pages of
 * 20, and each page gets a delete cell and becomes a seven-column GridView. A PagerAdapter over
 * the prebuilt page views feeds the ViewPager. A page listener moves the EmojiIndicatorView, which
 * is sized to the page count. Taps go to the listener set by setClick, read at tap time, so it may
 * be set after the view exists.
 */
package com.lee.module_base.view.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lee.module_base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged grid of the Unicode emoticons (U+1F600 to U+1F64F). Each page ends with a delete key; a
 * tap hands the emoji's text, or the delete, to the EmojiClick listener.
 */
public class EmojiFragment extends Fragment {
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int LAST_EMOJI = 0x1F64F;
    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    /**
     * Both the label of the last cell and the marker that the click handler compares against, so
     * an emoji string can never be taken for delete.
     */
    private static final String DELETE = "\u232B";
    private EmojiClick click;

    public static EmojiFragment newInstance() {
        return new EmojiFragment();
    }

    public void setClick(EmojiClick click) {
        this.click = click;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji, container, false);
        ViewPager viewPager = view.findViewById(R.id.emoji_view_pager);
        EmojiIndicatorView indicator = view.findViewById(R.id.emoji_indicator);
        List<String> emojis = new ArrayList<>();
        // Inclusive range, 0x1F64F - 0x1F600 + 1 = 80 code points; each lies above U+FFFF, so
        // toChars gives a surrogate pair and every string is two chars long.
        for (int codePoint = FIRST_EMOJI; codePoint <= LAST_EMOJI; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
        // 7 × 3 - 1 = 20 emojis per page, which leaves the 21st cell of the three rows for delete;
        // 80 / 20 gives exactly four pages.
        int perPage = COLUMNS * ROWS - 1;
        List<View> pages = new ArrayList<>();
        for (int start = 0; start < emojis.size(); start += perPage) {
            // A copy, because adding DELETE to a subList view would insert into emojis itself;
            // Math.min clamps the last page when the count does not divide evenly.
            List<String> pageItems = new ArrayList<>(emojis.subList(start, Math.min(start + perPage, emojis.size())));
            pageItems.add(DELETE);
            pages.add(createPage(inflater, pageItems));
        }
        // Pages are built once and reused, so instantiateItem returns the view itself as the key
        // and isViewFromObject compares by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Must match getCount so that every page position has a dot.
        indicator.init(pages.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Held between callbacks only to tell playBy where the highlight was.
            int oldPosition = 0;

            @Override
            public void onPageSelected(int position) {
                indicator.playBy(oldPosition, position);
                oldPosition = position;
            }
        });
        return view;
    }

    private View createPage(LayoutInflater inflater, List<String> items) {
        GridView gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(COLUMNS);
        gridView.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.item_emoji, items));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (click == null) {
                return;
            }
            // position indexes items, the same list the ArrayAdapter shows, so the cell and the
            // string always agree.
            String item = items.get(position);
            if (DELETE.equals(item)) {
                click.emojiDelete();
            } else {
                click.emojiClick(item);
            }
        });
        return gridView;
    }

    public interface EmojiClick {
        /**
         * resId receives the emoji's text from items, not a resource.
         */
        void emojiClick(String resId);

        void emojiDelete();
    }
}
