package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvetra.biz.pop.R;
import com.talvetra.biz.pop.profile.weight.PersonalHeadView;

/** The personal page (personal_fragment): toolbar, head, works tabs and pager, the non-friend cover pager. */
public final class PersonalFragmentBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RelativeLayout toolBarH;

    @NonNull
    public final ImageView tbDing;

    @NonNull
    public final ImageView tbMore;

    @NonNull
    public final ImageView tbShareIcon;

    @NonNull
    public final TextView mark;

    @NonNull
    public final PersonalHeadView personalHeadView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ViewPager vpPersonalBlur;

    private PersonalFragmentBinding(@NonNull FrameLayout root) {
        this.root = root;
        this.toolBarH = root.findViewById(R.id.tool_bar_h);
        this.tbDing = root.findViewById(R.id.tb_ding);
        this.tbMore = root.findViewById(R.id.tb_more);
        this.tbShareIcon = root.findViewById(R.id.tb_share_icon);
        this.mark = root.findViewById(R.id.mark);
        this.personalHeadView = root.findViewById(R.id.personal_head_view);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.vpPersonalBlur = root.findViewById(R.id.vp_personal_blur);
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return new PersonalFragmentBinding((FrameLayout) inflater.inflate(R.layout.personal_fragment, null, false));
    }
}
