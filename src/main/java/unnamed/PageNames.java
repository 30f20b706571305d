/*
 * Static lookup from screen identifiers to the page names used in tracking. Most keys are simple
 * class names; some add a "/variant" suffix, some are path-like strings, and two are enum constant
 * names. Several keys share one value, so a page name cannot be mapped back to a single key.
 */
package unnamed;

import com.quaronia.common.data.enumerable.NoticePageType;

import java.util.HashMap;

public final class PageNames {
    /**
     * Public, mutable and non-final: callers can add or replace entries, and reassigning the field
     * replaces the whole table. It is a plain HashMap, filled once during class initialization and
     * not synchronized for later writes.
     */
    public static HashMap<String, String> PAGE_NAMES;

    static {
        (PAGE_NAMES = new HashMap<>()).put("LoginWithVisitorActivity", "welcome");
        PAGE_NAMES.put("LoginActivity", "login");

        // Keys here are simple class names, so a lookup must pass the name without its package.
        PAGE_NAMES.put("DiscoverChannelFragment", "home_hot");//首页热门
        PAGE_NAMES.put("ExploreStickerListFragment", "home_hot_sticker");//首页贴纸tab
        PAGE_NAMES.put("BrandDetailFragment", "activity_content");//首页活动Tab
        PAGE_NAMES.put("FriendFragmentV2", "lookfor");//首页找朋友Tab
        PAGE_NAMES.put("LikeRecommendUserFragment", "lookfor_liked");//找朋友赞过我的人
        PAGE_NAMES.put("ChatFragment", "inform_chat");//信息聊天
        PAGE_NAMES.put("NoticeFragment", "inform_inform");//信息消息
        PAGE_NAMES.put("MyProfileFragment", "me");//我的
        PAGE_NAMES.put("SetUserInformationActivity", "me_profile_edit");//个人信息设置
        PAGE_NAMES.put("ChangePasswordActivity", "me_set_code");//密码修改
        PAGE_NAMES.put("BindAccountActivityV2", "me_set_account");//账号绑定设置
        PAGE_NAMES.put("InviteFriendsActivity", "me_set_invite");//邀请好友
        PAGE_NAMES.put("SetPushConfigActivity", "me_set_infopush");//推送设置
        PAGE_NAMES.put("GeneralSettingActivity", "me_set_language");//语言设置
        PAGE_NAMES.put("AboutNiceActivityV2", "me_set_about");//关于
        PAGE_NAMES.put("FeedbackActivity", "me_set_suggestion");//问题反馈
        PAGE_NAMES.put("NiceChatEmoticonManageActivity", "expression_set");//表情商店

        // These path-like keys are not class names; they match only callers that pass these exact
        // strings.
        PAGE_NAMES.put("/feed/discoverNewUserShowTable", "home_hot_fresh");
        PAGE_NAMES.put("/feed/discoverNewTable", "home_hot_newphoto");
        PAGE_NAMES.put("/feed/discoverHotTable", "home_hot_hotphoto");
        // A "Class/variant" key lets one screen class report a different page name per mode. The
        // bare class name is not a key, so a lookup without the suffix finds nothing.
        PAGE_NAMES.put("DiscoverDetailFragment/liveVideo_discover", "discover_live");
        PAGE_NAMES.put("DiscoverDetailFragment/tag_discover", "discover_tags");
        PAGE_NAMES.put("DiscoverDetailFragment/activity_discover", "discover_events");
        PAGE_NAMES.put("DiscoverDetailFragment/person_discover", "discover_people");
        PAGE_NAMES.put("ShowFeedFragmentV2", "home");
        PAGE_NAMES.put("VideoFeedFragment", "feed_hot_video");//视频动态列表
        PAGE_NAMES.put("SearchMyFriendsActivity", "find_friends");//搜索好友
        // Several keys share one value; the activity and fragment for this screen both map here,
        // so the page name alone cannot tell which one was shown.
        PAGE_NAMES.put("SearchMyFriendsFragment", "find_friends");//搜索好友
        PAGE_NAMES.put("SearchPhoneFriendsFragment", "contacts");//搜索通讯录好友
        PAGE_NAMES.put("ProfileActivityV2", "user_profile");//用户简页
        PAGE_NAMES.put("ProfileFragmentV3", "user_profile");//用户简页
        PAGE_NAMES.put("ProfileFragmentV4", "user_profile");//用户简页
        PAGE_NAMES.put("TagInfoFragmentV2", "tag_detail");//标签详情
        PAGE_NAMES.put("TagInfoFragmentV3", "tag_detail");//标签详情
        PAGE_NAMES.put("NiceLiveActivityV3", "on_live");
        PAGE_NAMES.put("ShowDetailStaggeredGridFragment", "photo_detail");//图片详情
        PAGE_NAMES.put("PraisedUserListFragment/photo", "users_liked_this_photo");//点赞图片用户列表
        PAGE_NAMES.put("PraisedUserListFragment/liveReplay", "users_liked_this_playback");//点赞回放用户列表
        PAGE_NAMES.put("StickerDetailFragment", "sticker_details");//贴纸详情
        PAGE_NAMES.put("DiscoverFragmentV2", "discover");
        PAGE_NAMES.put("NewSearchFragment", "search");
        PAGE_NAMES.put("ExploreSearchFragment", "search");
        PAGE_NAMES.put("NiceChatFragment", "chat");
        PAGE_NAMES.put("NiceChatActivity", "chat_detail");
        PAGE_NAMES.put("ShowSameTagFragment", "tags_we_both_followed");//我和他(她)共同关注的标签
        PAGE_NAMES.put("ShowSameFollowFragment", "nicer_we_both_followed");//我和他(她)共同关注的nicer
        PAGE_NAMES.put("MyQrcodeActivity", "my_qrcode");//我的二维码
        PAGE_NAMES.put("QrcodeScanActivity", "scan_qrcode");//扫一扫
        PAGE_NAMES.put("NewFriendsFragment", "new_followers");//新的朋友关注我
        // name() returns the enum constant's declared identifier, so these keys change if the
        // constants are renamed, and they must not clash with other keys in the table.
        PAGE_NAMES.put(NoticePageType.notification.name(), "notification_common");//普通消息
        PAGE_NAMES.put(NoticePageType.praise.name(), "notification_like");//赞消息
        PAGE_NAMES.put("ShowFollowAndFansFriendsFragment/twodegree", "your_friends_also_followed_him");//关注二度好友
        PAGE_NAMES.put("ShowFollowAndFansFriendsFragment/follows", "following");// 关注的人
        PAGE_NAMES.put("ShowFollowAndFansFriendsFragment/fans", "followers");//关注我的人
        PAGE_NAMES.put("UserTagFragment", "tags");//Nicer标签关注页
        PAGE_NAMES.put("ThreeTabDetailFragment", "tagged_photos");//Nicer标签图片列表
        PAGE_NAMES.put("SettingActivityV2", "settings");//设置页
        // The value contains U+2019, a typographic apostrophe, not the ASCII quote; anything that
        // compares or stores this page name sees that code point.
        PAGE_NAMES.put("ShowThumbnailListScrollableFragment", "photos_you\u2019ve_liked");//点赞页面
        PAGE_NAMES.put("TagManageFragment", "following_tags");//关注标签管理
        PAGE_NAMES.put("NiceLiveReplayActivity", "playback");//回放
        PAGE_NAMES.put("ReplayListFragment", "live_stream");//回放列表
        PAGE_NAMES.put("PlaybackDetailFragment", "playback_detail");//回放详情
        PAGE_NAMES.put("TagConnectUserFragment", "post_search_user");//发布页的@
        PAGE_NAMES.put("RegisterSetUserInfomationFragment", "register_name");//注册，用户信息设置页
        PAGE_NAMES.put("SetAccountAndPasswordFragment", "register_phone");//注册，账号密码设置页
        PAGE_NAMES.put("RegisterMobileVerifyCodeFragment", "register_phone_code");//注册，短信验证页
        PAGE_NAMES.put("RecommendUserFragment", "register_recommond_user");//注册，推荐关注页
        // The V5 registration screens get names with a "_v5" suffix, so their events stay separate
        // from the earlier registration screens above.
        PAGE_NAMES.put("RegisterSetUserInfomationFragmentV5", "register_name_v5");//注册：添加信息的fragment(新版)
        PAGE_NAMES.put("SetAccountAndPasswordFragmentV5", "register_phone_v5");//注册：设置账号手机号邮箱(新版)
        PAGE_NAMES.put("RegisterMobileVerifyCodeFragmentV5", "register_phone_code_v5");//注册：输入验证码(新版)
        // "tag_detail" is also the value for TagInfoFragmentV2 and V3 above, so all four report as
        // the same page.
        PAGE_NAMES.put("TagDetailActivity", "tag_detail");//标签详情
        PAGE_NAMES.put("TagDetailFragment", "tag_detail");//标签详情
        PAGE_NAMES.put("HotUsersFragment", "influencer_list");//红人列表
        PAGE_NAMES.put("HotUserAlbumFragment", "influencer_album");//红人展示
        PAGE_NAMES.put("WebViewActivityV2", "web_view");//web
        PAGE_NAMES.put("DiscoverLiveDetailFragment", "featured_lives");//精选直播
        PAGE_NAMES.put("RecommendNicerActivity", "rec_user_list");//推荐列表
        PAGE_NAMES.put("RecommendNicerFragment", "rec_user_list");//推荐列表
        PAGE_NAMES.put("ProfitDetailFragment", "user_live");//用户的直播列表
        // "user_profile" is shared with ProfileActivityV2 and ProfileFragmentV3/V4.
        PAGE_NAMES.put("UserProfileFragment", "user_profile");//用户简页
        PAGE_NAMES.put("CertifyActivity", "live_verify");//视频直播认证界面
        PAGE_NAMES.put("CreateLiveFragment", "live_recorder");//视频LIVE界面
        PAGE_NAMES.put("VideoListActivity", "recommend_video");//带滚动列表的视频播放页
        PAGE_NAMES.put("VideoListFragment", "recommend_video");//带滚动列表的视频播放页
    }
}
