/*
 * Chooses and builds the data binding object for a view inflated from one of this module's
 * layouts, and answers the reverse lookups the AndroidX data binding framework asks of a mapper. A
 * layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * constant. getDataBinder switches on that constant, checks the root view's tag against the
 * expected string, and then constructs the matching binding class. getLayoutId goes from such a
 * tag string back to the resource id, and convertBrIdToString goes from a numeric bindable id to
 * its name. All the tables are static, filled in static initializers and only read afterwards.
 */
package com.belvolio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.databinding.ActivityBlackListBindingImpl;
import com.belvolio.databinding.ActivityChatSettingBindingImpl;
import com.belvolio.databinding.ActivityCompletionBindingImpl;
import com.belvolio.databinding.ActivityCreateFamilyBindingImpl;
import com.belvolio.databinding.ActivityDatingPlaneBindingImpl;
import com.belvolio.databinding.ActivityDatingPlaneRuleBindingImpl;
import com.belvolio.databinding.ActivityDiamondExchangeBindingImpl;
import com.belvolio.databinding.ActivityEditCityBindingImpl;
import com.belvolio.databinding.ActivityEditInputBindingImpl;
import com.belvolio.databinding.ActivityEditProfileBindingImpl;
import com.belvolio.databinding.ActivityFamilyApplyBindingImpl;
import com.belvolio.databinding.ActivityFamilyBindingImpl;
import com.belvolio.databinding.ActivityFamilyEditBindingImpl;
import com.belvolio.databinding.ActivityFamilyManagerBindingImpl;
import com.belvolio.databinding.ActivityFeedDetailBindingImpl;
import com.belvolio.databinding.ActivityFeedImagePicPreBindingImpl;
import com.belvolio.databinding.ActivityFeedSendBindingImpl;
import com.belvolio.databinding.ActivityFeedbackBindingImpl;
import com.belvolio.databinding.ActivityFollowAndHistoryBindingImpl;
import com.belvolio.databinding.ActivityInvitationBindingImpl;
import com.belvolio.databinding.ActivityLevelBindingImpl;
import com.belvolio.databinding.ActivityLoginBindingImpl;
import com.belvolio.databinding.ActivityLuckyBindingImpl;
import com.belvolio.databinding.ActivityMessageAssistantBindingImpl;
import com.belvolio.databinding.ActivityMessageNoticeBindingImpl;
import com.belvolio.databinding.ActivityMyWalletBindingImpl;
import com.belvolio.databinding.ActivityNotficationSettingBindingImpl;
import com.belvolio.databinding.ActivityPrivacySettingBindingImpl;
import com.belvolio.databinding.ActivityRechargeDetailBindingImpl;
import com.belvolio.databinding.ActivityRelatedBindingImpl;
import com.belvolio.databinding.ActivityReportBindingImpl;
import com.belvolio.databinding.ActivityRoomListByTagBindingImpl;
import com.belvolio.databinding.ActivityRoomRankBindingImpl;
import com.belvolio.databinding.ActivitySearchRoomBindingImpl;
import com.belvolio.databinding.ActivitySearchUserBindingImpl;
import com.belvolio.databinding.ActivitySettingsBindingImpl;
import com.belvolio.databinding.ActivitySplashBindingImpl;
import com.belvolio.databinding.ActivityUpdateFamilyBindingImpl;
import com.belvolio.databinding.ActivityUserProfileBindingImpl;
import com.belvolio.databinding.FragementRechargeBindingImpl;
import com.belvolio.databinding.FragmentCompletionNameBindingImpl;
import com.belvolio.databinding.FragmentCompletionSexBindingImpl;
import com.belvolio.databinding.FragmentFamily2BindingImpl;
import com.belvolio.databinding.FragmentFamilyChatRoomBindingImpl;
import com.belvolio.databinding.FragmentFamilyRankListBindingImpl;
import com.belvolio.databinding.FragmentFamilyTimeBindingImpl;
import com.belvolio.databinding.FragmentFeedDetailsCommentBindingImpl;
import com.belvolio.databinding.FragmentFeedDetailsGiftBindingImpl;
import com.belvolio.databinding.FragmentFollowAndJoinBindingImpl;
import com.belvolio.databinding.FragmentInviteBindingImpl;
import com.belvolio.databinding.FragmentMe2BindingImpl;
import com.belvolio.databinding.FragmentMeBindingImpl;
import com.belvolio.databinding.FragmentMemberRankFamilyBindingImpl;
import com.belvolio.databinding.FragmentNormalPlaneSendBindingImpl;
import com.belvolio.databinding.FragmentRank2BindingImpl;
import com.belvolio.databinding.FragmentRankFamilyBindingImpl;
import com.belvolio.databinding.FragmentRankKingBindingImpl;
import com.belvolio.databinding.FragmentRoomLuckyRankBindingImpl;
import com.belvolio.databinding.RecyclerviewLayoutRankBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields, and each method answers from static tables, so any two instances give
 * the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout constants run from 1 to 59 in the alphabetical order of the layout names.
   * They start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats 0 as "not one of these layouts". The values only need to be distinct and
   * positive, and they must agree with both the lookup entries and the switch cases. If a layout
   * is inserted in sorted order, the numbers after it shift, which is harmless as long as all
   * three places change together.
   */
  private static final int LAYOUT_ACTIVITYBLACKLIST = 1;

  private static final int LAYOUT_ACTIVITYCHATSETTING = 2;

  private static final int LAYOUT_ACTIVITYCOMPLETION = 3;

  private static final int LAYOUT_ACTIVITYCREATEFAMILY = 4;

  private static final int LAYOUT_ACTIVITYDATINGPLANE = 5;

  private static final int LAYOUT_ACTIVITYDATINGPLANERULE = 6;

  private static final int LAYOUT_ACTIVITYDIAMONDEXCHANGE = 7;

  private static final int LAYOUT_ACTIVITYEDITCITY = 8;

  private static final int LAYOUT_ACTIVITYEDITINPUT = 9;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 10;

  /**
   * activity_family sorts before activity_family_apply, so this layout takes 11 and the apply
   * screen takes 12.
   */
  private static final int LAYOUT_ACTIVITYFAMILY = 11;

  private static final int LAYOUT_ACTIVITYFAMILYAPPLY = 12;

  private static final int LAYOUT_ACTIVITYFAMILYEDIT = 13;

  private static final int LAYOUT_ACTIVITYFAMILYMANAGER = 14;

  private static final int LAYOUT_ACTIVITYFEEDDETAIL = 15;

  private static final int LAYOUT_ACTIVITYFEEDIMAGEPICPRE = 16;

  private static final int LAYOUT_ACTIVITYFEEDSEND = 17;

  /**
   * activity_feedback comes after activity_feed_send because '_' sorts before 'b' in character
   * order, which is why 18 follows 17 here.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 18;

  private static final int LAYOUT_ACTIVITYFOLLOWANDHISTORY = 19;

  private static final int LAYOUT_ACTIVITYINVITATION = 20;

  private static final int LAYOUT_ACTIVITYLEVEL = 21;

  private static final int LAYOUT_ACTIVITYLOGIN = 22;

  private static final int LAYOUT_ACTIVITYLUCKY = 23;

  private static final int LAYOUT_ACTIVITYMESSAGEASSISTANT = 24;

  private static final int LAYOUT_ACTIVITYMESSAGENOTICE = 25;

  private static final int LAYOUT_ACTIVITYMYWALLET = 26;

  private static final int LAYOUT_ACTIVITYNOTFICATIONSETTING = 27;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 28;

  private static final int LAYOUT_ACTIVITYRECHARGEDETAIL = 29;

  private static final int LAYOUT_ACTIVITYRELATED = 30;

  private static final int LAYOUT_ACTIVITYREPORT = 31;

  private static final int LAYOUT_ACTIVITYROOMLISTBYTAG = 32;

  private static final int LAYOUT_ACTIVITYROOMRANK = 33;

  private static final int LAYOUT_ACTIVITYSEARCHROOM = 34;

  private static final int LAYOUT_ACTIVITYSEARCHUSER = 35;

  private static final int LAYOUT_ACTIVITYSETTINGS = 36;

  private static final int LAYOUT_ACTIVITYSPLASH = 37;

  private static final int LAYOUT_ACTIVITYUPDATEFAMILY = 38;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 39;

  /**
   * At 40 the numbering moves from the activity_ layouts to the remaining ones. fragement_recharge
   * sorts first among them because its fifth letter, 'e', comes before the 'm' of fragment_.
   */
  private static final int LAYOUT_FRAGEMENTRECHARGE = 40;

  private static final int LAYOUT_FRAGMENTCOMPLETIONNAME = 41;

  private static final int LAYOUT_FRAGMENTCOMPLETIONSEX = 42;

  private static final int LAYOUT_FRAGMENTFAMILY2 = 43;

  private static final int LAYOUT_FRAGMENTFAMILYCHATROOM = 44;

  private static final int LAYOUT_FRAGMENTFAMILYRANKLIST = 45;

  private static final int LAYOUT_FRAGMENTFAMILYTIME = 46;

  private static final int LAYOUT_FRAGMENTFEEDDETAILSCOMMENT = 47;

  private static final int LAYOUT_FRAGMENTFEEDDETAILSGIFT = 48;

  private static final int LAYOUT_FRAGMENTFOLLOWANDJOIN = 49;

  private static final int LAYOUT_FRAGMENTINVITE = 50;

  private static final int LAYOUT_FRAGMENTME = 51;

  /**
   * fragment_me sorts before fragment_me2 because it is a prefix of it, so the two take 51 and 52
   * in that order.
   */
  private static final int LAYOUT_FRAGMENTME2 = 52;

  private static final int LAYOUT_FRAGMENTMEMBERRANKFAMILY = 53;

  private static final int LAYOUT_FRAGMENTNORMALPLANESEND = 54;

  private static final int LAYOUT_FRAGMENTRANK2 = 55;

  private static final int LAYOUT_FRAGMENTRANKFAMILY = 56;

  private static final int LAYOUT_FRAGMENTRANKKING = 57;

  private static final int LAYOUT_FRAGMENTROOMLUCKYRANK = 58;

  /**
   * 59 is both the highest constant and the number of layouts, and it is the capacity hint given
   * to the two tables that list every layout.
   */
  private static final int LAYOUT_RECYCLERVIEWLAYOUTRANK = 59;

  /**
   * Maps an R.layout resource id to its local constant, keeping int keys without boxing. A lookup
   * of any id not put here yields 0, and that includes ids of layouts outside this list. The 59
   * passed in is an initial capacity, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Filled once when the class is loaded, before any method can read it. If a layout had a
    // switch case but were missing here, its case would never be reached: getDataBinder would see
    // 0 and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black_list, LAYOUT_ACTIVITYBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_setting, LAYOUT_ACTIVITYCHATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_completion, LAYOUT_ACTIVITYCOMPLETION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_family, LAYOUT_ACTIVITYCREATEFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dating_plane, LAYOUT_ACTIVITYDATINGPLANE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dating_plane_rule, LAYOUT_ACTIVITYDATINGPLANERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diamond_exchange, LAYOUT_ACTIVITYDIAMONDEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_city, LAYOUT_ACTIVITYEDITCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_input, LAYOUT_ACTIVITYEDITINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family, LAYOUT_ACTIVITYFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_apply, LAYOUT_ACTIVITYFAMILYAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_edit, LAYOUT_ACTIVITYFAMILYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_manager, LAYOUT_ACTIVITYFAMILYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_detail, LAYOUT_ACTIVITYFEEDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_image_pic_pre, LAYOUT_ACTIVITYFEEDIMAGEPICPRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_send, LAYOUT_ACTIVITYFEEDSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_and_history, LAYOUT_ACTIVITYFOLLOWANDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invitation, LAYOUT_ACTIVITYINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_level, LAYOUT_ACTIVITYLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lucky, LAYOUT_ACTIVITYLUCKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_assistant, LAYOUT_ACTIVITYMESSAGEASSISTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_notice, LAYOUT_ACTIVITYMESSAGENOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notfication_setting, LAYOUT_ACTIVITYNOTFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_detail, LAYOUT_ACTIVITYRECHARGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_related, LAYOUT_ACTIVITYRELATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_list_by_tag, LAYOUT_ACTIVITYROOMLISTBYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_rank, LAYOUT_ACTIVITYROOMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_room, LAYOUT_ACTIVITYSEARCHROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_user, LAYOUT_ACTIVITYSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_family, LAYOUT_ACTIVITYUPDATEFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragement_recharge, LAYOUT_FRAGEMENTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_completion_name, LAYOUT_FRAGMENTCOMPLETIONNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_completion_sex, LAYOUT_FRAGMENTCOMPLETIONSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_family2, LAYOUT_FRAGMENTFAMILY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_family_chat_room, LAYOUT_FRAGMENTFAMILYCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_family_rank_list, LAYOUT_FRAGMENTFAMILYRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_family_time, LAYOUT_FRAGMENTFAMILYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_details_comment, LAYOUT_FRAGMENTFEEDDETAILSCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_details_gift, LAYOUT_FRAGMENTFEEDDETAILSGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_and_join, LAYOUT_FRAGMENTFOLLOWANDJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite, LAYOUT_FRAGMENTINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me2, LAYOUT_FRAGMENTME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_rank_family, LAYOUT_FRAGMENTMEMBERRANKFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_normal_plane_send, LAYOUT_FRAGMENTNORMALPLANESEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_2, LAYOUT_FRAGMENTRANK2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_family, LAYOUT_FRAGMENTRANKFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_king, LAYOUT_FRAGMENTRANKKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_lucky_rank, LAYOUT_FRAGMENTROOMLUCKYRANK);
    // There are fifty-nine puts, one per constant, and no resource id is repeated.
    // SparseIntArray.put replaces an existing key, so a repeated id would silently overwrite the
    // earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_layout_rank, LAYOUT_RECYCLERVIEWLAYOUTRANK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_login maps to 22 and R.layout.fragment_me maps to 51. A
    // layout id not registered above yields 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values belong to this mapper. A result of 0 bypasses the tag check entirely,
    // so a view from an unlisted layout does not throw here even if it has no tag.
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns. A null tag means the view lacks the
      // marker the switch below compares against, so the method fails fast with a RuntimeException
      // before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name wrapped as "layout/<name>_0", and it
      // either returns a new binding or throws; no case falls through to the next. equals is
      // called on the literal, so a tag of another type, such as an Integer, simply fails the
      // match instead of causing a ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLACKLIST: {
          // Trace: a view arrives with layoutId R.layout.activity_black_list, the lookup gives 1,
          // and a tag of "layout/activity_black_list_0" builds ActivityBlackListBindingImpl. The
          // same call with a tag of "layout/activity_login_0" would throw below.
          if ("layout/activity_black_list_0".equals(tag)) {
            return new ActivityBlackListBindingImpl(component, view);
          }
          // A mismatched tag means the view and the requested layout id disagree, for instance
          // when a view inflated from one layout is passed with another layout's id. The received
          // tag is joined into the message through string concatenation, so its toString text
          // shows what the view actually carried.
          throw new IllegalArgumentException("The tag for activity_black_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATSETTING: {
          if ("layout/activity_chat_setting_0".equals(tag)) {
            return new ActivityChatSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETION: {
          if ("layout/activity_completion_0".equals(tag)) {
            return new ActivityCompletionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_completion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEFAMILY: {
          if ("layout/activity_create_family_0".equals(tag)) {
            return new ActivityCreateFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_family is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATINGPLANE: {
          if ("layout/activity_dating_plane_0".equals(tag)) {
            return new ActivityDatingPlaneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dating_plane is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATINGPLANERULE: {
          if ("layout/activity_dating_plane_rule_0".equals(tag)) {
            return new ActivityDatingPlaneRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dating_plane_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIAMONDEXCHANGE: {
          if ("layout/activity_diamond_exchange_0".equals(tag)) {
            return new ActivityDiamondExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diamond_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITCITY: {
          if ("layout/activity_edit_city_0".equals(tag)) {
            return new ActivityEditCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITINPUT: {
          if ("layout/activity_edit_input_0".equals(tag)) {
            return new ActivityEditInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILY: {
          // The tag here must be "layout/activity_family_0" exactly.
          // "layout/activity_family_apply_0" starts with the same text but belongs to case 12,
          // because the comparison is full equality, not prefix matching.
          if ("layout/activity_family_0".equals(tag)) {
            return new ActivityFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYAPPLY: {
          if ("layout/activity_family_apply_0".equals(tag)) {
            return new ActivityFamilyApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYEDIT: {
          if ("layout/activity_family_edit_0".equals(tag)) {
            return new ActivityFamilyEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYMANAGER: {
          if ("layout/activity_family_manager_0".equals(tag)) {
            return new ActivityFamilyManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDDETAIL: {
          if ("layout/activity_feed_detail_0".equals(tag)) {
            return new ActivityFeedDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDIMAGEPICPRE: {
          if ("layout/activity_feed_image_pic_pre_0".equals(tag)) {
            return new ActivityFeedImagePicPreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_image_pic_pre is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDSEND: {
          if ("layout/activity_feed_send_0".equals(tag)) {
            return new ActivityFeedSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLLOWANDHISTORY: {
          if ("layout/activity_follow_and_history_0".equals(tag)) {
            return new ActivityFollowAndHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_follow_and_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITATION: {
          if ("layout/activity_invitation_0".equals(tag)) {
            return new ActivityInvitationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invitation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEVEL: {
          if ("layout/activity_level_0".equals(tag)) {
            return new ActivityLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          // The binding is built from the component and the root view alone, and the constructor
          // receives no layout id. The choice of class in this switch is therefore the only link
          // between the id and the binding type.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLUCKY: {
          if ("layout/activity_lucky_0".equals(tag)) {
            return new ActivityLuckyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lucky is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEASSISTANT: {
          if ("layout/activity_message_assistant_0".equals(tag)) {
            return new ActivityMessageAssistantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_assistant is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGENOTICE: {
          if ("layout/activity_message_notice_0".equals(tag)) {
            return new ActivityMessageNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWALLET: {
          if ("layout/activity_my_wallet_0".equals(tag)) {
            return new ActivityMyWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTFICATIONSETTING: {
          if ("layout/activity_notfication_setting_0".equals(tag)) {
            return new ActivityNotficationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notfication_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTING: {
          if ("layout/activity_privacy_setting_0".equals(tag)) {
            return new ActivityPrivacySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEDETAIL: {
          if ("layout/activity_recharge_detail_0".equals(tag)) {
            return new ActivityRechargeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRELATED: {
          if ("layout/activity_related_0".equals(tag)) {
            return new ActivityRelatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_related is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMLISTBYTAG: {
          if ("layout/activity_room_list_by_tag_0".equals(tag)) {
            return new ActivityRoomListByTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_list_by_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMRANK: {
          if ("layout/activity_room_rank_0".equals(tag)) {
            return new ActivityRoomRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHROOM: {
          if ("layout/activity_search_room_0".equals(tag)) {
            return new ActivitySearchRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHUSER: {
          if ("layout/activity_search_user_0".equals(tag)) {
            return new ActivitySearchUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEFAMILY: {
          if ("layout/activity_update_family_0".equals(tag)) {
            return new ActivityUpdateFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_family is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILE: {
          if ("layout/activity_user_profile_0".equals(tag)) {
            return new ActivityUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGEMENTRECHARGE: {
          // The tag string, the case constant and the binding class all follow the layout name
          // fragement_recharge. They must be changed together, or this case either throws or no
          // longer compiles.
          if ("layout/fragement_recharge_0".equals(tag)) {
            return new FragementRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragement_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLETIONNAME: {
          if ("layout/fragment_completion_name_0".equals(tag)) {
            return new FragmentCompletionNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_completion_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLETIONSEX: {
          if ("layout/fragment_completion_sex_0".equals(tag)) {
            return new FragmentCompletionSexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_completion_sex is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAMILY2: {
          if ("layout/fragment_family2_0".equals(tag)) {
            return new FragmentFamily2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAMILYCHATROOM: {
          if ("layout/fragment_family_chat_room_0".equals(tag)) {
            return new FragmentFamilyChatRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_chat_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAMILYRANKLIST: {
          if ("layout/fragment_family_rank_list_0".equals(tag)) {
            return new FragmentFamilyRankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_rank_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAMILYTIME: {
          if ("layout/fragment_family_time_0".equals(tag)) {
            return new FragmentFamilyTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDDETAILSCOMMENT: {
          if ("layout/fragment_feed_details_comment_0".equals(tag)) {
            return new FragmentFeedDetailsCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_details_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDDETAILSGIFT: {
          if ("layout/fragment_feed_details_gift_0".equals(tag)) {
            return new FragmentFeedDetailsGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_details_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWANDJOIN: {
          if ("layout/fragment_follow_and_join_0".equals(tag)) {
            return new FragmentFollowAndJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_and_join is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITE: {
          if ("layout/fragment_invite_0".equals(tag)) {
            return new FragmentInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME2: {
          // fragment_me and fragment_me2 are separate layouts with separate bindings. A view
          // tagged "layout/fragment_me_0" but passed with the fragment_me2 id reaches this case
          // and throws.
          if ("layout/fragment_me2_0".equals(tag)) {
            return new FragmentMe2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERRANKFAMILY: {
          if ("layout/fragment_member_rank_family_0".equals(tag)) {
            return new FragmentMemberRankFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_rank_family is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNORMALPLANESEND: {
          if ("layout/fragment_normal_plane_send_0".equals(tag)) {
            return new FragmentNormalPlaneSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_normal_plane_send is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANK2: {
          // The tag keeps the underscore of fragment_rank_2 even though the constant and the class
          // drop it. In every case the tag text comes from the layout name.
          if ("layout/fragment_rank_2_0".equals(tag)) {
            return new FragmentRank2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKFAMILY: {
          if ("layout/fragment_rank_family_0".equals(tag)) {
            return new FragmentRankFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank_family is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKKING: {
          if ("layout/fragment_rank_king_0".equals(tag)) {
            return new FragmentRankKingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank_king is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMLUCKYRANK: {
          if ("layout/fragment_room_lucky_rank_0".equals(tag)) {
            return new FragmentRoomLuckyRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_lucky_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWLAYOUTRANK: {
          // This is the last of the 59 cases. Together they cover every value from 1 to 59, so
          // every positive lookup result ends in a return or a throw inside the switch.
          if ("layout/recyclerview_layout_rank_0".equals(tag)) {
            return new RecyclerviewLayoutRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_layout_rank is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for a layout id not registered in
    // INTERNAL_LAYOUT_ID_LOOKUP. null tells the caller this mapper has no binding for that id.
    return null;
  }

  /**
   * Variant for a layout whose content is given as several root views. A null or empty array
   * returns null at once. For a known layout it still requires a tag on the first view and throws
   * if that tag is missing. No case builds a binding here, so the result is null for every layout
   * id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same id translation as the single-view method. Only the first view's tag is
    // checked; the rest of the array is not read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown before the final null return, so a missing tag is reported even though no binding
        // would have been built.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: given a root tag string, it returns the R.layout id
   * that the tag names. Null and unknown tags both give 0. For example, "layout/fragment_invite_0"
   * yields R.layout.fragment_invite, while "layout/fragment_invite" without the _0 suffix is not a
   * key and yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading the nested holder's field runs its static initializer on the first call, so that
    // table is built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, because unboxing a missing entry directly
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric bindable id into the property name it stands for; for example, 5 gives "model"
   * and 0 gives "_all". SparseArray.get returns null for ids outside 0 to 12, and that null is
   * passed on to the caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers for the framework to consult. Every call builds a new list holding four
   * new mapper instances, so a caller may keep or modify the list without affecting later calls.
   * The capacity of 4 matches the number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Each entry is a different class with the same simple name in another package. The fully
    // qualified names are what tell them apart in this file.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.baseadapter.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.photopicker.DataBinderMapperImpl());
    result.add(new com.lee.module_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the bindable-id names. It is kept in its own nested class so the JVM builds the
   * table only when convertBrIdToString first touches it, not when the outer mapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Holds thirteen entries with contiguous ids 0 to 12, the names sorted with "_all" first. The
     * capacity hint matches that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 is "_all", which in data binding stands for every property at once rather than one
      // named field.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "code");
      sKeys.put(3, "fileHeadPic");
      sKeys.put(4, "friendBean");
      sKeys.put(5, "model");
      sKeys.put(6, "nickName");
      sKeys.put(7, "phoneCode");
      sKeys.put(8, "phoneNum");
      sKeys.put(9, "res");
      sKeys.put(10, "statusModel");
      sKeys.put(11, "uiHandler");
      sKeys.put(12, "viewHolder");
    }
  }

  /**
   * Holder for the tag-to-layout table, built lazily on the first call to getLayoutId. Its keys
   * must be exactly the strings the switch in getDataBinder compares against. If a key differed
   * from its case, getLayoutId could return an id whose tag getDataBinder then rejects.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by String because tags are text, with 59 entries, one per local layout constant. The
     * 59 is an initial capacity hint.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Each key is "layout/" plus the layout name plus "_0". Each value is the same R.layout id
      // used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId followed by that lookup leads
      // back to the matching case; for this entry, that case is 1.
      sKeys.put("layout/activity_black_list_0", R.layout.activity_black_list);
      sKeys.put("layout/activity_chat_setting_0", R.layout.activity_chat_setting);
      sKeys.put("layout/activity_completion_0", R.layout.activity_completion);
      sKeys.put("layout/activity_create_family_0", R.layout.activity_create_family);
      sKeys.put("layout/activity_dating_plane_0", R.layout.activity_dating_plane);
      sKeys.put("layout/activity_dating_plane_rule_0", R.layout.activity_dating_plane_rule);
      sKeys.put("layout/activity_diamond_exchange_0", R.layout.activity_diamond_exchange);
      sKeys.put("layout/activity_edit_city_0", R.layout.activity_edit_city);
      sKeys.put("layout/activity_edit_input_0", R.layout.activity_edit_input);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_family_0", R.layout.activity_family);
      sKeys.put("layout/activity_family_apply_0", R.layout.activity_family_apply);
      sKeys.put("layout/activity_family_edit_0", R.layout.activity_family_edit);
      sKeys.put("layout/activity_family_manager_0", R.layout.activity_family_manager);
      sKeys.put("layout/activity_feed_detail_0", R.layout.activity_feed_detail);
      sKeys.put("layout/activity_feed_image_pic_pre_0", R.layout.activity_feed_image_pic_pre);
      sKeys.put("layout/activity_feed_send_0", R.layout.activity_feed_send);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_follow_and_history_0", R.layout.activity_follow_and_history);
      sKeys.put("layout/activity_invitation_0", R.layout.activity_invitation);
      sKeys.put("layout/activity_level_0", R.layout.activity_level);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_lucky_0", R.layout.activity_lucky);
      sKeys.put("layout/activity_message_assistant_0", R.layout.activity_message_assistant);
      sKeys.put("layout/activity_message_notice_0", R.layout.activity_message_notice);
      sKeys.put("layout/activity_my_wallet_0", R.layout.activity_my_wallet);
      sKeys.put("layout/activity_notfication_setting_0", R.layout.activity_notfication_setting);
      sKeys.put("layout/activity_privacy_setting_0", R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_recharge_detail_0", R.layout.activity_recharge_detail);
      sKeys.put("layout/activity_related_0", R.layout.activity_related);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_room_list_by_tag_0", R.layout.activity_room_list_by_tag);
      sKeys.put("layout/activity_room_rank_0", R.layout.activity_room_rank);
      sKeys.put("layout/activity_search_room_0", R.layout.activity_search_room);
      sKeys.put("layout/activity_search_user_0", R.layout.activity_search_user);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_update_family_0", R.layout.activity_update_family);
      sKeys.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      sKeys.put("layout/fragement_recharge_0", R.layout.fragement_recharge);
      sKeys.put("layout/fragment_completion_name_0", R.layout.fragment_completion_name);
      sKeys.put("layout/fragment_completion_sex_0", R.layout.fragment_completion_sex);
      sKeys.put("layout/fragment_family2_0", R.layout.fragment_family2);
      sKeys.put("layout/fragment_family_chat_room_0", R.layout.fragment_family_chat_room);
      sKeys.put("layout/fragment_family_rank_list_0", R.layout.fragment_family_rank_list);
      sKeys.put("layout/fragment_family_time_0", R.layout.fragment_family_time);
      sKeys.put("layout/fragment_feed_details_comment_0", R.layout.fragment_feed_details_comment);
      sKeys.put("layout/fragment_feed_details_gift_0", R.layout.fragment_feed_details_gift);
      sKeys.put("layout/fragment_follow_and_join_0", R.layout.fragment_follow_and_join);
      sKeys.put("layout/fragment_invite_0", R.layout.fragment_invite);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_me2_0", R.layout.fragment_me2);
      sKeys.put("layout/fragment_member_rank_family_0", R.layout.fragment_member_rank_family);
      sKeys.put("layout/fragment_normal_plane_send_0", R.layout.fragment_normal_plane_send);
      sKeys.put("layout/fragment_rank_2_0", R.layout.fragment_rank_2);
      sKeys.put("layout/fragment_rank_family_0", R.layout.fragment_rank_family);
      sKeys.put("layout/fragment_rank_king_0", R.layout.fragment_rank_king);
      sKeys.put("layout/fragment_room_lucky_rank_0", R.layout.fragment_room_lucky_rank);
      // This is the last entry. With it, each of the 59 layouts appears once in this table, once
      // in INTERNAL_LAYOUT_ID_LOOKUP and once in the switch.
      sKeys.put("layout/recyclerview_layout_rank_0", R.layout.recyclerview_layout_rank);
    }
  }
}
