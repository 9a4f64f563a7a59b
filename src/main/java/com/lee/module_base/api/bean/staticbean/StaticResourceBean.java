/*
 * Groups the static resource sections, one public field each, and defines StaticResourceItem, the
 * contract that several of the section classes implement. An item supplies the DAO for its stored
 * rows, reads and saves a cached version, reports its own version and data, and names its type
 * with an int, so a cached version can be set beside the version the item carries.
 */
package com.lee.module_base.api.bean.staticbean;

import org.greenrobot.greendao.AbstractDao;

public class StaticResourceBean {
    public CountryListBean country;
    // 房间/用户标签
    public TagListBean label;

    public MobileCountryListBean mobileLoginCountry;//收录了进行验证码登录的国家
    public TagRoomListBean labelOne;

    public SearchTagBean searchLabel;
    public GiftListBean gift;

    public BannerListBean banner;//轮播图

    public ChannelBean channelProductModels;

    public MedalListBean medal;


    public PraiseBean praise;

    public BadgeListBean badge;

    public GameListBean games;

    public VersionUpdateBean upgrade;


    public CopyWritingBean copyWriting;

    public ColorNickListBean colorfulNick;

    public BackGroundImageListBean backGroundImageModel;

    public PricesBean prices;
    public HeadPendantListBean headPendant;
    public CarListBean car;

    public DynamicHeadListBean dynamicHead;
    public RoomTypeBean roomTypes;
    public MemberCardListBean memberCards;
    public ProfilePendantListBean pendant;


    /**
     * T is the data shape, for example List<TagItemBean> in TagListBean. Depending on the
     * implementation, getData returns null or an empty list when there is no data.
     */
    public interface StaticResourceItem<T> {
        AbstractDao getDbDao();
        String getLastVersion();
        void updateVersion(String version);
        String getCurrentVersion();
        T getData();
        int getStaticResourceType();
    }
}
