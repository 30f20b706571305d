/*
 * Subclass of MineFragment that inflates fragment_mine, binds the header, badge, coupon row and
 * invite image fields, and routes clicks on five views to onMenuClick. After binding, it fills the
 * header from Me.getCurrent() for a logged-in user, or shows the login prompt and default avatar
 * otherwise. It hides the coupon row and invite image when the "key_is_china" preference is "yes"
 * or missing. MineFragmentBuilder creates instances that carry the builder's arguments.
 */
package com.quaronia.gokudeli.main.mine;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.main.MainActivity;

import unnamed.PrefsHelper;

public final class MineFragment_ extends MineFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // With viewHelper swapped in during super.onCreate, the registration below attaches this
        // fragment to its own notifier. The previous notifier is restored right after.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root, so any binding before that point
        // leaves every field null.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view from the superclass takes priority. The layout is inflated only if that
        // returns null, and it is not attached to the container because the framework adds it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding is triggered here, after the view exists, so onViewChanged can find every child
        // through rootView.
        viewHelper.notifyViewChanged(this);
    }

    public static MineFragmentBuilder builder() {
        return new MineFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // avatarView is bound to img_head, which is why onMenuClick's img_head case handles avatar
        // taps.
        avatarView = hasViews.internalFindViewById(R.id.img_head);
        nameView = hasViews.internalFindViewById(R.id.tv_name);
        couponCountView = hasViews.internalFindViewById(R.id.tv_coupon_count);
        couponLayout = hasViews.internalFindViewById(R.id.rl_my_coupon);
        inviteImageView = hasViews.internalFindViewById(R.id.img_invite_friend);
        // The settings and customer-service rows are not kept as fields; they only need click
        // listeners.
        View view = hasViews.internalFindViewById(R.id.rl_setting);
        View view1 = hasViews.internalFindViewById(R.id.rl_kefu);
        // Each listener is attached only if its view is found, and all five feed the same id-based
        // switch in onMenuClick.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMenuClick(view);
                }

            });
        }
        if (avatarView!= null) {
            avatarView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMenuClick(view);
                }

            });
        }
        if (couponLayout!= null) {
            couponLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMenuClick(view);
                }

            });
        }
        if (view1!= null) {
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMenuClick(view);
                }

            });
        }
        if (null != inviteImageView) {
            inviteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClick(v);
                }
            });
        }
        Me me = Me.getCurrent();
        // Precondition: nameView, avatarView, couponLayout and inviteImageView must exist in the
        // layout, because they are used from here on without null checks.
        if (MainActivity.isLogin()){
            nameView.setText(me.userName);
            avatarView.setUri(Uri.parse(me.avatarUrl));
        }else {
            nameView.setText(R.string.login);
            avatarView.setUri(defaultAvatarUri);
        }
        // The default "yes" hides the coupon row and invite image until the preference holds
        // another value.
        if(PrefsHelper.getString("key_is_china","yes").equalsIgnoreCase("yes")){
            couponLayout.setVisibility(View.GONE);
            inviteImageView.setVisibility(View.GONE);
        }else {
            inviteImageView.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.VISIBLE);
        }
    }

    public static final class MineFragmentBuilder
        extends FragmentBuilder<MineFragmentBuilder, MineFragment>
    {


        /**
         * Returns the subclass so that the view binding above takes effect, using the args
         * collected by the FragmentBuilder base.
         */
        public MineFragment build() {
            MineFragment_ fragment_ = new MineFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
