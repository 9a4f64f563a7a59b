/*
 * Builds one data-access object per stored entity type for a single database and keeps them for
 * the life of the session. The constructor makes three passes over the same 26 types. First it
 * copies each shared DaoConfig out of the supplied map and sets up its identity scope. Then it
 * builds each DAO from its copy, with this session as owner. Finally it registers each DAO under
 * its entity class, so the base session's generic methods can find the DAO for an entity. The
 * configs stay in fields so clear() can empty every identity scope at once, and each getter hands
 * back the DAO the constructor built.
 */
package com.greendao.gen;

import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.FamilyHistoryBean;
import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.room.RoomHistoryBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.GameItemBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.staticbean.LabelOneBean;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.api.bean.staticbean.MemberCardItemBean;
import com.lee.module_base.api.bean.staticbean.MobileCountryItemBean;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;
import com.lee.module_base.api.bean.staticbean.SearchTagItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.bean.user.GooglePlayPurchaseBean;
import com.lee.module_base.base.db.bean.HostUrlData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity type, each a copy belonging to this session alone; clear() reaches
     * every identity scope through these fields, so a type added here must also be added there.
     */
    private final DaoConfig familyFeedBeanDaoConfig;
    private final DaoConfig familyHistoryBeanDaoConfig;
    private final DaoConfig familyMessageBeanDaoConfig;
    private final DaoConfig friendInfoBeanDaoConfig;
    private final DaoConfig roomHistoryBeanDaoConfig;
    private final DaoConfig roomInfoBeanDaoConfig;
    private final DaoConfig songInfoDaoConfig;
    private final DaoConfig backGroundItemBeanDaoConfig;
    private final DaoConfig badgeItemBeanDaoConfig;
    private final DaoConfig bannerItemBeanDaoConfig;
    private final DaoConfig carItemBeanDaoConfig;
    private final DaoConfig colorNickItemBeanDaoConfig;
    private final DaoConfig countryItemBeanDaoConfig;
    private final DaoConfig dynamicHeadItemBeanDaoConfig;
    private final DaoConfig gameItemBeanDaoConfig;
    private final DaoConfig giftItemBeanDaoConfig;
    private final DaoConfig headPendantItemBeanDaoConfig;
    private final DaoConfig labelOneBeanDaoConfig;
    private final DaoConfig medalItemBeanDaoConfig;
    private final DaoConfig memberCardItemBeanDaoConfig;
    private final DaoConfig mobileCountryItemBeanDaoConfig;
    private final DaoConfig profilePendantItemBeanDaoConfig;
    private final DaoConfig searchTagItemBeanDaoConfig;
    private final DaoConfig tagItemBeanDaoConfig;
    private final DaoConfig googlePlayPurchaseBeanDaoConfig;
    /**
     * Last of the 26 config fields; the DAO fields below, the constructor passes and clear() all
     * follow this same order.
     */
    private final DaoConfig hostUrlDataDaoConfig;

    /**
     * Built once in the constructor and never replaced, so every getter returns the same instance
     * for this session's lifetime; each DAO uses the identity scope held by the config of the same
     * name.
     */
    private final FamilyFeedBeanDao familyFeedBeanDao;
    private final FamilyHistoryBeanDao familyHistoryBeanDao;
    private final FamilyMessageBeanDao familyMessageBeanDao;
    private final FriendInfoBeanDao friendInfoBeanDao;
    private final RoomHistoryBeanDao roomHistoryBeanDao;
    private final RoomInfoBeanDao roomInfoBeanDao;
    private final SongInfoDao songInfoDao;
    private final BackGroundItemBeanDao backGroundItemBeanDao;
    private final BadgeItemBeanDao badgeItemBeanDao;
    private final BannerItemBeanDao bannerItemBeanDao;
    private final CarItemBeanDao carItemBeanDao;
    private final ColorNickItemBeanDao colorNickItemBeanDao;
    private final CountryItemBeanDao countryItemBeanDao;
    private final DynamicHeadItemBeanDao dynamicHeadItemBeanDao;
    private final GameItemBeanDao gameItemBeanDao;
    private final GiftItemBeanDao giftItemBeanDao;
    private final HeadPendantItemBeanDao headPendantItemBeanDao;
    private final LabelOneBeanDao labelOneBeanDao;
    private final MedalItemBeanDao medalItemBeanDao;
    private final MemberCardItemBeanDao memberCardItemBeanDao;
    private final MobileCountryItemBeanDao mobileCountryItemBeanDao;
    private final ProfilePendantItemBeanDao profilePendantItemBeanDao;
    private final SearchTagItemBeanDao searchTagItemBeanDao;
    private final TagItemBeanDao tagItemBeanDao;
    private final GooglePlayPurchaseBeanDao googlePlayPurchaseBeanDao;
    /**
     * Each DAO field is final and must be assigned exactly once, so the constructor has to set all
     * 26 or the class does not compile.
     */
    private final HostUrlDataDao hostUrlDataDao;

    /**
     * daoConfigMap must hold an entry for every one of the 26 DAO classes used below; a missing
     * one makes get return null and the clone call throw NullPointerException, so no session is
     * created. type picks the identity scope kind applied to all of them.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // The base session keeps the database for its own session-wide operations, such as running
        // a block inside a transaction.
        super(db);

        // Cloning leaves the map entry untouched, so several sessions can be built from one map,
        // each with its own identity scope; initIdentityScope must run before the DAO is
        // constructed, because the DAO takes its scope from the config when it is built.
        familyFeedBeanDaoConfig = daoConfigMap.get(FamilyFeedBeanDao.class).clone();
        // For example, with IdentityScopeType.Session, loading the same key twice through
        // familyFeedBeanDao returns the same object until clear() runs; with None, each load
        // builds a new object.
        familyFeedBeanDaoConfig.initIdentityScope(type);

        // Each following pair repeats the clone-then-init step for one more type; the order among
        // types does not matter, but each pair must finish before the matching DAO is created
        // below.
        familyHistoryBeanDaoConfig = daoConfigMap.get(FamilyHistoryBeanDao.class).clone();
        familyHistoryBeanDaoConfig.initIdentityScope(type);

        familyMessageBeanDaoConfig = daoConfigMap.get(FamilyMessageBeanDao.class).clone();
        familyMessageBeanDaoConfig.initIdentityScope(type);

        friendInfoBeanDaoConfig = daoConfigMap.get(FriendInfoBeanDao.class).clone();
        friendInfoBeanDaoConfig.initIdentityScope(type);

        roomHistoryBeanDaoConfig = daoConfigMap.get(RoomHistoryBeanDao.class).clone();
        roomHistoryBeanDaoConfig.initIdentityScope(type);

        roomInfoBeanDaoConfig = daoConfigMap.get(RoomInfoBeanDao.class).clone();
        roomInfoBeanDaoConfig.initIdentityScope(type);

        songInfoDaoConfig = daoConfigMap.get(SongInfoDao.class).clone();
        songInfoDaoConfig.initIdentityScope(type);

        backGroundItemBeanDaoConfig = daoConfigMap.get(BackGroundItemBeanDao.class).clone();
        backGroundItemBeanDaoConfig.initIdentityScope(type);

        badgeItemBeanDaoConfig = daoConfigMap.get(BadgeItemBeanDao.class).clone();
        badgeItemBeanDaoConfig.initIdentityScope(type);

        bannerItemBeanDaoConfig = daoConfigMap.get(BannerItemBeanDao.class).clone();
        bannerItemBeanDaoConfig.initIdentityScope(type);

        carItemBeanDaoConfig = daoConfigMap.get(CarItemBeanDao.class).clone();
        carItemBeanDaoConfig.initIdentityScope(type);

        colorNickItemBeanDaoConfig = daoConfigMap.get(ColorNickItemBeanDao.class).clone();
        colorNickItemBeanDaoConfig.initIdentityScope(type);

        countryItemBeanDaoConfig = daoConfigMap.get(CountryItemBeanDao.class).clone();
        countryItemBeanDaoConfig.initIdentityScope(type);

        dynamicHeadItemBeanDaoConfig = daoConfigMap.get(DynamicHeadItemBeanDao.class).clone();
        dynamicHeadItemBeanDaoConfig.initIdentityScope(type);

        gameItemBeanDaoConfig = daoConfigMap.get(GameItemBeanDao.class).clone();
        gameItemBeanDaoConfig.initIdentityScope(type);

        giftItemBeanDaoConfig = daoConfigMap.get(GiftItemBeanDao.class).clone();
        giftItemBeanDaoConfig.initIdentityScope(type);

        headPendantItemBeanDaoConfig = daoConfigMap.get(HeadPendantItemBeanDao.class).clone();
        headPendantItemBeanDaoConfig.initIdentityScope(type);

        labelOneBeanDaoConfig = daoConfigMap.get(LabelOneBeanDao.class).clone();
        labelOneBeanDaoConfig.initIdentityScope(type);

        medalItemBeanDaoConfig = daoConfigMap.get(MedalItemBeanDao.class).clone();
        medalItemBeanDaoConfig.initIdentityScope(type);

        memberCardItemBeanDaoConfig = daoConfigMap.get(MemberCardItemBeanDao.class).clone();
        memberCardItemBeanDaoConfig.initIdentityScope(type);

        mobileCountryItemBeanDaoConfig = daoConfigMap.get(MobileCountryItemBeanDao.class).clone();
        mobileCountryItemBeanDaoConfig.initIdentityScope(type);

        profilePendantItemBeanDaoConfig = daoConfigMap.get(ProfilePendantItemBeanDao.class).clone();
        profilePendantItemBeanDaoConfig.initIdentityScope(type);

        searchTagItemBeanDaoConfig = daoConfigMap.get(SearchTagItemBeanDao.class).clone();
        searchTagItemBeanDaoConfig.initIdentityScope(type);

        tagItemBeanDaoConfig = daoConfigMap.get(TagItemBeanDao.class).clone();
        tagItemBeanDaoConfig.initIdentityScope(type);

        googlePlayPurchaseBeanDaoConfig = daoConfigMap.get(GooglePlayPurchaseBeanDao.class).clone();
        googlePlayPurchaseBeanDaoConfig.initIdentityScope(type);

        // Last config; after this line every config field is set and scoped, which the DAO
        // constructors below rely on.
        hostUrlDataDaoConfig = daoConfigMap.get(HostUrlDataDao.class).clone();
        hostUrlDataDaoConfig.initIdentityScope(type);

        // Each DAO is built from the scoped config prepared above and given this session as its
        // owner; the config, not the DAO, holds the identity scope that caches the table's
        // entities.
        familyFeedBeanDao = new FamilyFeedBeanDao(familyFeedBeanDaoConfig, this);
        familyHistoryBeanDao = new FamilyHistoryBeanDao(familyHistoryBeanDaoConfig, this);
        familyMessageBeanDao = new FamilyMessageBeanDao(familyMessageBeanDaoConfig, this);
        friendInfoBeanDao = new FriendInfoBeanDao(friendInfoBeanDaoConfig, this);
        roomHistoryBeanDao = new RoomHistoryBeanDao(roomHistoryBeanDaoConfig, this);
        roomInfoBeanDao = new RoomInfoBeanDao(roomInfoBeanDaoConfig, this);
        songInfoDao = new SongInfoDao(songInfoDaoConfig, this);
        backGroundItemBeanDao = new BackGroundItemBeanDao(backGroundItemBeanDaoConfig, this);
        badgeItemBeanDao = new BadgeItemBeanDao(badgeItemBeanDaoConfig, this);
        bannerItemBeanDao = new BannerItemBeanDao(bannerItemBeanDaoConfig, this);
        carItemBeanDao = new CarItemBeanDao(carItemBeanDaoConfig, this);
        colorNickItemBeanDao = new ColorNickItemBeanDao(colorNickItemBeanDaoConfig, this);
        countryItemBeanDao = new CountryItemBeanDao(countryItemBeanDaoConfig, this);
        dynamicHeadItemBeanDao = new DynamicHeadItemBeanDao(dynamicHeadItemBeanDaoConfig, this);
        gameItemBeanDao = new GameItemBeanDao(gameItemBeanDaoConfig, this);
        giftItemBeanDao = new GiftItemBeanDao(giftItemBeanDaoConfig, this);
        headPendantItemBeanDao = new HeadPendantItemBeanDao(headPendantItemBeanDaoConfig, this);
        labelOneBeanDao = new LabelOneBeanDao(labelOneBeanDaoConfig, this);
        medalItemBeanDao = new MedalItemBeanDao(medalItemBeanDaoConfig, this);
        memberCardItemBeanDao = new MemberCardItemBeanDao(memberCardItemBeanDaoConfig, this);
        mobileCountryItemBeanDao = new MobileCountryItemBeanDao(mobileCountryItemBeanDaoConfig, this);
        profilePendantItemBeanDao = new ProfilePendantItemBeanDao(profilePendantItemBeanDaoConfig, this);
        searchTagItemBeanDao = new SearchTagItemBeanDao(searchTagItemBeanDaoConfig, this);
        tagItemBeanDao = new TagItemBeanDao(tagItemBeanDaoConfig, this);
        googlePlayPurchaseBeanDao = new GooglePlayPurchaseBeanDao(googlePlayPurchaseBeanDaoConfig, this);
        // After this line all 26 DAO fields are set; registration below reads these fields, so it
        // must stay after construction or it would register null.
        hostUrlDataDao = new HostUrlDataDao(hostUrlDataDaoConfig, this);

        // Registration keys each DAO by its entity class, so the base session's generic methods
        // choose a DAO from an entity's runtime class; an entity class left out here can still be
        // used through its getter, but those generic calls fail for it.
        registerDao(FamilyFeedBean.class, familyFeedBeanDao);
        registerDao(FamilyHistoryBean.class, familyHistoryBeanDao);
        registerDao(FamilyMessageBean.class, familyMessageBeanDao);
        registerDao(FriendInfoBean.class, friendInfoBeanDao);
        registerDao(RoomHistoryBean.class, roomHistoryBeanDao);
        registerDao(RoomInfoBean.class, roomInfoBeanDao);
        registerDao(SongInfo.class, songInfoDao);
        registerDao(BackGroundItemBean.class, backGroundItemBeanDao);
        registerDao(BadgeItemBean.class, badgeItemBeanDao);
        registerDao(BannerItemBean.class, bannerItemBeanDao);
        registerDao(CarItemBean.class, carItemBeanDao);
        registerDao(ColorNickItemBean.class, colorNickItemBeanDao);
        registerDao(CountryItemBean.class, countryItemBeanDao);
        registerDao(DynamicHeadItemBean.class, dynamicHeadItemBeanDao);
        registerDao(GameItemBean.class, gameItemBeanDao);
        registerDao(GiftItemBean.class, giftItemBeanDao);
        registerDao(HeadPendantItemBean.class, headPendantItemBeanDao);
        registerDao(LabelOneBean.class, labelOneBeanDao);
        registerDao(MedalItemBean.class, medalItemBeanDao);
        registerDao(MemberCardItemBean.class, memberCardItemBeanDao);
        registerDao(MobileCountryItemBean.class, mobileCountryItemBeanDao);
        registerDao(ProfilePendantItemBean.class, profilePendantItemBeanDao);
        registerDao(SearchTagItemBean.class, searchTagItemBeanDao);
        registerDao(TagItemBean.class, tagItemBeanDao);
        // Each entity class maps to one DAO; registering the same class a second time would
        // replace the first entry in the base session's map.
        registerDao(GooglePlayPurchaseBean.class, googlePlayPurchaseBeanDao);
        registerDao(HostUrlData.class, hostUrlDataDao);
    }
    
    /**
     * Empties the identity scope of every config, so later loads read rows from the database again
     * rather than returning cached objects; a load of a key after clear() returns a new object,
     * not the one a caller may already hold. Rows in the database are not touched.
     */
    public void clear() {
        familyFeedBeanDaoConfig.clearIdentityScope();
        familyHistoryBeanDaoConfig.clearIdentityScope();
        familyMessageBeanDaoConfig.clearIdentityScope();
        friendInfoBeanDaoConfig.clearIdentityScope();
        roomHistoryBeanDaoConfig.clearIdentityScope();
        roomInfoBeanDaoConfig.clearIdentityScope();
        songInfoDaoConfig.clearIdentityScope();
        backGroundItemBeanDaoConfig.clearIdentityScope();
        badgeItemBeanDaoConfig.clearIdentityScope();
        bannerItemBeanDaoConfig.clearIdentityScope();
        carItemBeanDaoConfig.clearIdentityScope();
        colorNickItemBeanDaoConfig.clearIdentityScope();
        countryItemBeanDaoConfig.clearIdentityScope();
        dynamicHeadItemBeanDaoConfig.clearIdentityScope();
        gameItemBeanDaoConfig.clearIdentityScope();
        giftItemBeanDaoConfig.clearIdentityScope();
        headPendantItemBeanDaoConfig.clearIdentityScope();
        labelOneBeanDaoConfig.clearIdentityScope();
        medalItemBeanDaoConfig.clearIdentityScope();
        memberCardItemBeanDaoConfig.clearIdentityScope();
        mobileCountryItemBeanDaoConfig.clearIdentityScope();
        profilePendantItemBeanDaoConfig.clearIdentityScope();
        searchTagItemBeanDaoConfig.clearIdentityScope();
        tagItemBeanDaoConfig.clearIdentityScope();
        googlePlayPurchaseBeanDaoConfig.clearIdentityScope();
        // Must list the same configs as the field group at the top; a type missing here keeps its
        // cached entities after clear().
        hostUrlDataDaoConfig.clearIdentityScope();
    }

    /**
     * Getters only return the fields set in the constructor; they do no lookup or creation, so
     * repeated calls are cheap and yield the same object.
     */
    public FamilyFeedBeanDao getFamilyFeedBeanDao() {
        return familyFeedBeanDao;
    }

    public FamilyHistoryBeanDao getFamilyHistoryBeanDao() {
        return familyHistoryBeanDao;
    }

    public FamilyMessageBeanDao getFamilyMessageBeanDao() {
        return familyMessageBeanDao;
    }

    public FriendInfoBeanDao getFriendInfoBeanDao() {
        return friendInfoBeanDao;
    }

    public RoomHistoryBeanDao getRoomHistoryBeanDao() {
        return roomHistoryBeanDao;
    }

    public RoomInfoBeanDao getRoomInfoBeanDao() {
        return roomInfoBeanDao;
    }

    public SongInfoDao getSongInfoDao() {
        return songInfoDao;
    }

    public BackGroundItemBeanDao getBackGroundItemBeanDao() {
        return backGroundItemBeanDao;
    }

    public BadgeItemBeanDao getBadgeItemBeanDao() {
        return badgeItemBeanDao;
    }

    public BannerItemBeanDao getBannerItemBeanDao() {
        return bannerItemBeanDao;
    }

    public CarItemBeanDao getCarItemBeanDao() {
        return carItemBeanDao;
    }

    public ColorNickItemBeanDao getColorNickItemBeanDao() {
        return colorNickItemBeanDao;
    }

    public CountryItemBeanDao getCountryItemBeanDao() {
        return countryItemBeanDao;
    }

    public DynamicHeadItemBeanDao getDynamicHeadItemBeanDao() {
        return dynamicHeadItemBeanDao;
    }

    public GameItemBeanDao getGameItemBeanDao() {
        return gameItemBeanDao;
    }

    /**
     * Like every DAO here, the one returned caches entities for this session only; another session
     * built from the same map has its own scope.
     */
    public GiftItemBeanDao getGiftItemBeanDao() {
        return giftItemBeanDao;
    }

    public HeadPendantItemBeanDao getHeadPendantItemBeanDao() {
        return headPendantItemBeanDao;
    }

    public LabelOneBeanDao getLabelOneBeanDao() {
        return labelOneBeanDao;
    }

    public MedalItemBeanDao getMedalItemBeanDao() {
        return medalItemBeanDao;
    }

    public MemberCardItemBeanDao getMemberCardItemBeanDao() {
        return memberCardItemBeanDao;
    }

    public MobileCountryItemBeanDao getMobileCountryItemBeanDao() {
        return mobileCountryItemBeanDao;
    }

    public ProfilePendantItemBeanDao getProfilePendantItemBeanDao() {
        return profilePendantItemBeanDao;
    }

    public SearchTagItemBeanDao getSearchTagItemBeanDao() {
        return searchTagItemBeanDao;
    }

    public TagItemBeanDao getTagItemBeanDao() {
        return tagItemBeanDao;
    }

    public GooglePlayPurchaseBeanDao getGooglePlayPurchaseBeanDao() {
        return googlePlayPurchaseBeanDao;
    }

    /**
     * To add a type, add its config field, DAO field, clone-and-init pair, constructor call,
     * registerDao line, clearIdentityScope line and a getter like this one.
     */
    public HostUrlDataDao getHostUrlDataDao() {
        return hostUrlDataDao;
    }

}
