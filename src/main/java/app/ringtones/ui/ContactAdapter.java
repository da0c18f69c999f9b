/*
 * Backs a sectioned contact list. setContacts stores the list and derives, from runs of equal
 * letters, two index-aligned lists: section letters and the position where each section starts.
 * The SectionIndexer methods, the pinned-header callbacks and getView all read these lists.
 * getView binds a recycled row with an avatar, a name highlighted against filterText, a ringtone
 * title and icon, and a letter header shown only on the first row of each section. Row taps and
 * check-icon taps go to the OnContactActionListener, and onScroll hands the first visible position
 * to a HeadListView so it can refresh its pinned header.
 */
package app.ringtones.ui;

import util.DimenUtils;
import app.util.DrawableUtils;
import app.media.TimeFormatter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.media2.ColorIds;
import app.media2.DrawableIds;
import app.media2.LayoutIds;
import app.media2.ViewIds;
import app.theme.FileNameValidator;

import com.bumptech.glide.Glide;
import com.fenvaro.cutter1.ui.view.FastFindContactView;
import com.fenvaro.cutter1.ui.view.HeadListView;
import com.fenvaro.cutterbase.entity.Contact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ContactAdapter extends BaseAdapter implements SectionIndexer, HeadListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {
    public Context context;
    public OnContactActionListener listener;
    public FastFindContactView fastFindView;
    public List<Contact> contacts;
    /**
     * Index-aligned with sectionTitles: entry k is the first list position of section k, in
     * ascending order, which the binary searches below rely on.
     */
    public List<Integer> sectionPositions;
    public List<Character> sectionTitles;
    /**
     * -1 means no row is selected; the check icon is shown selected only when this matches the row
     * and highlighted is true.
     */
    private int selectedPosition = -1;
    public boolean highlighted = false;
    public LayoutInflater inflater;

    /**
     * Matched against contact names by TimeFormatter.highlight when a row is bound.
     */
    public String filterText = "";

    public ContactAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        sectionTitles = new ArrayList<>();
        sectionPositions = new ArrayList<>();
    }

    public interface OnContactActionListener {
        void onContactClick(int position, Contact contact);

        void onFavoriteClick(int position, Contact contact);
    }

    /**
     * Linear scan by contact id; returns -1 when no list has been set or no contact matches.
     */
    public int findPositionById(long id) {
        if (contacts == null) {
            return -1;
        }
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Maps a letter to the first row of its section. With titles [A, B, C] and starts [0, 2, 3],
     * 'B' gives 2; a letter with no section gives -1.
     */
    public int findPositionForLetter(char c) {
        int s = -1;
        for (int i = 0, size = sectionTitles.size(); i < size; i++) {
            if (sectionTitles.get(i) == c) {
                s = i;
                break;
            }
        }
        if (s < 0) {
            return s;
        }
        return getPositionForSection(s);
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void dispatchItemClick(final int position, final Contact contact, View v) {
        if (this.listener != null) {
            this.listener.onContactClick(position, contact);
        }
    }

    private void dispatchFavoriteClick(final int position, final Contact contact, View v) {
        if (listener != null) {
            listener.onFavoriteClick(position, contact);
        }
    }

    @Override
    public int getPositionForSection(int i) {
        // Out-of-range section indexes, including the -1 from getSectionForPosition, give -1
        // instead of throwing.
        if (i < 0 || i >= sectionPositions.size()) {
            return -1;
        }
        return sectionPositions.get(i);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        // Only an exact match counts. A position that starts a section yields that section's index
        // and any other position yields -1, so with starts [0, 2, 3] position 2 gives 1 and
        // position 1 gives -1.
        int index = Arrays.binarySearch(sectionPositions.toArray(), position);
        return index >= 0 ? index : -1;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles.toArray();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder mHolder;
        View mView;
        // Rows are recycled: a new row caches its child views in a ViewHolder stored as the view
        // tag, and a reused row reads them back.
        if (convertView == null) {
            mHolder = new ViewHolder();
            mView = inflater.inflate(LayoutIds.layout_contact_item, null);
            mHolder.container = mView.findViewById(ViewIds.container);
            mHolder.headerText = mView.findViewById(ViewIds.tvHeaderName);
            mHolder.nameText = mView.findViewById(ViewIds.tvContactName);
            mHolder.titleText = mView.findViewById(ViewIds.tvRingTitle);
            mHolder.avatarView = mView.findViewById(ViewIds.imgAvatar);
            mHolder.checkView = mView.findViewById(ViewIds.imgState);
            mView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
            mView = convertView;
        }
        if (contacts.size() < i) {
            return mView;
        }
        Contact item = contacts.get(i);

        // Loads the avatar from the contact's photo URI at a 50 dp target size, with a default
        // head drawable on load error.
        Glide.with(context.getApplicationContext())
                .load(item.getPhotoUri())
                .error(DrawableIds.ic_cutter_head_default)
                .override(DimenUtils.dpToPx(context, 50))
                .centerCrop()
                .into(mHolder.avatarView);

        // This equals i only when i starts a section, because getSectionForPosition returns -1
        // elsewhere and -1 maps back to -1. Each letter header therefore shows once, on its
        // section's first row.
        int sectionPosition = getPositionForSection(getSectionForPosition(i));
        if (sectionPosition == i) {
            mHolder.headerText.setVisibility(View.VISIBLE);
            mHolder.headerText.setText(String.valueOf(item.getLetter()));
        } else {
            mHolder.headerText.setVisibility(View.GONE);
        }
        mHolder.nameText.setText(TimeFormatter.highlight(item.getName(), filterText, ContextCompat.getColor(context, ColorIds.colorB)));
        // With a ringtone title, the icon depends on whether the contact's ringtone equals the URI
        // from FileNameValidator.ringtoneHelper; without one, a fixed label and the contact icon
        // are shown.
        if (item.getRingTitle() != null) {
            mHolder.titleText.setText(item.getRingTitle());
            if (TextUtils.equals(item.getRingtone(), FileNameValidator.ringtoneHelper.getUri())) {
                mHolder.titleText.setCompoundDrawablesRelative(DrawableUtils.getDrawable(context, DrawableIds.svg_contact_ringtone) , null, null, null);
            } else {
                mHolder.titleText.setCompoundDrawablesRelative(DrawableUtils.getDrawable(context, DrawableIds.svg_solid_ringtone) , null, null, null);
            }
        } else {
            mHolder.titleText.setText("Ringtone");
            mHolder.titleText.setCompoundDrawablesRelative(DrawableUtils.getDrawable(context, DrawableIds.svg_contact_ringtone) , null, null, null);

        }
        // State and listeners are set on every bind because a recycled row may still carry a
        // previous position's values.
        mHolder.checkView.setSelected(selectedPosition == i && highlighted);
        mHolder.checkView.setOnClickListener(v -> dispatchFavoriteClick(i, item, v));
        mHolder.container.setOnClickListener(v -> dispatchItemClick(i, item, v));
        return mView;
    }

    /**
     * The selection is stored even when data is null; in that case the old list and sections are
     * kept and no refresh is sent.
     */
    public void setContacts(List<Contact> data, int selection) {
        this.selectedPosition = selection;
        if (data == null) {
            return;
        }
        this.sectionTitles.clear();
        this.sectionPositions.clear();
        this.contacts = data;
        int size = data.size();
        // A section starts at row 0 and wherever the letter differs from the previous row's, so
        // the list is expected to be grouped by letter. Letters A, A, B, C, C give titles [A, B,
        // C] and starts [0, 2, 3], and a letter that reappears later opens another section.
        for (int i = 0; i < size; i++) {
            Contact item = data.get(i);
            if (i == 0) {
                sectionTitles.add(item.getLetter());
                sectionPositions.add(i);
            } else {
                if (item.getLetter() != data.get(i - 1).getLetter()) {
                    sectionTitles.add(item.getLetter());
                    sectionPositions.add(i);
                }
            }
        }

        notifyDataSetChanged();
    }

    public void setFastFindView(FastFindContactView fastFindView) {
        this.fastFindView = fastFindView;
    }

    public void setOnContactActionListener(OnContactActionListener listener) {
        this.listener = listener;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        notifyDataSetChanged();
    }

    /**
     * Takes effect the next time rows are bound; this setter sends no refresh itself.
     */
    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    // 0: no header, 1: header shown, 2: header pushed by the next section
    @Override
    public int getHeaderState(int position) {
        // An exact hit is that section; otherwise the section is the insertion point minus one.
        // With starts [0, 2, 3], position 1 misses with -2, giving section 0, and the next section
        // starts at 2. Position 1 is therefore that section's last row and returns 2, so the
        // header is pushed. In the last section getPositionForSection returns -1 and the state
        // stays 1.
        if (position < 0 || position >= getCount()) {
            return 0;
        }
        int index = Collections.binarySearch(sectionPositions, position);
        int section = index >= 0 ? index : -index - 2;
        int nextSection = getPositionForSection(section + 1);
        return nextSection != -1 && position == nextSection - 1 ? 2 : 1;
    }

    @Override
    public void configureHeader(View header, int position, int alpha) {
        // Shows the letter of the row at position in the pinned header and, when a fast-find view
        // is attached, marks the same letter there.
        if (contacts == null || position >= contacts.size()) {
            return;
        }
        TextView txtName = header.findViewById(ViewIds.tvPinnedHeader);
        txtName.setText(String.valueOf(contacts.get(position).getLetter()));

        if (fastFindView != null) {
            fastFindView.setSelected(contacts.get(position).getLetter());
        }
    }

    public static class ViewHolder {
        public ViewGroup container;
        public ImageView avatarView;
        public TextView headerText;
        public TextView nameText;
        public TextView titleText;
        public ImageView checkView;
    }

    /**
     * Changing the selection clears highlighted, so setHighlighted(true) has to come after
     * setSelectedPosition for the check icon to show. Setting the same position again does
     * nothing.
     */
    public void setSelectedPosition(int position) {
        if (this.selectedPosition == position) {
            return;
        }
        this.selectedPosition = position;
        this.highlighted = false;
        notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        try {
            // Only a HeadListView has a pinned header to refresh from the first visible row; other
            // list types are ignored.
            if (view instanceof HeadListView) {
                ((HeadListView) view).updatePinnedHeader(firstVisibleItem);
            }
        } catch (Exception e) {

        }
    }
}
