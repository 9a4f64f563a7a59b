package com.lee.module_base.api.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile page: each part is requested by name and comes wrapped in its own object.
 */
public class UserProfileBean {
    private UserBean user;
    private CharmBean charm;
    private GoldBean gold;
    private GoldBean chip;
    private DiamondBean diamond;
    private GiftBean gift;
    private GiftWallBean giftWall;
    private UserRoomBean userRoom;
    private UserRoomBean userInRoom;
    public UserLevel userLevel;
    public DressCurrentBean dressCurrent;
    public DressPackWallBean dressWallHeadpendant;
    public DressPackWallBean dressWallDynamicHead;
    public DressPackWallBean dressWallColourNick;
    public DressPackWallBean dressWallBadge;
    public DressPackBean dressWarehouseHeadpendant;
    public DressPackBean dressWarehouseDynamicHead;
    public DressPackBean dressWarehouseColourNick;
    public DressPackBean dressWarehouseBadge;
    public CarCurrentBean carCurrent;
    public DressPackWallBean carWall;
    public DressPackBean carWarehouse;
    public CarShowBean carShow;
    public MedalBeans medalCurrent;
    public MedalBeans medalWarehouse;
    public ProfileSoulGemBean userSoulCp;
    public FriendCpBean friendCp;
    public MemberCardModels userMemberCardModels;
    public PendantCurrentBean pendantCurrent;
    public PendantWarehouseBean pendantWarehouse;
    public PendantRelationBean pendantRelation;
    public PraiseBean praise;
    public AlbumBean album;

    public UserBean getUser() {
        return user;
    }

    public CharmBean getCharm() {
        return charm;
    }

    public GoldBean getGold() {
        return gold;
    }

    public GoldBean getChip() {
        return chip;
    }

    public DiamondBean getDiamond() {
        return diamond;
    }

    public GiftBean getGift() {
        return gift;
    }

    public GiftWallBean getGiftWall() {
        return giftWall;
    }

    public UserRoomBean getUserRoom() {
        return userRoom;
    }

    public UserRoomBean getUserInRoom() {
        return userInRoom;
    }

    public static class UserBean {
        private DataBeanXXXX data;

        public DataBeanXXXX getData() {
            return data;
        }

        public static class DataBeanXXXX {
            private long userId;
            private String nickName;
            private String headPicUrl;
            private int sex;
            private long birthday;
            private int surfing;
            private String userCountry;
            private String city;
            private String signature;
            private int userType;
            private long registerTime;
            private long activeTime;
            private String bindMobile;
            private boolean disturb;
            private boolean onLineShow;
            private boolean tracked;
            private int verifyCode;
            private String verifyPicUrl;
            private int friendState; // 2 when already friends
            private int userState; // 1 when the user is in a room
            private int family; // 0 when the user is in no family
            private String familyName;
            private String profileImage;
            private String profileVerifyImage; // the profile background waiting for review
            public DressUpBean dressBean;
            public DressUpBean dressUpBean;
            public LevelInfoBean levelInfoBean;

            public long getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadPicUrl() {
                return headPicUrl;
            }

            public int getSex() {
                return sex;
            }

            public long getBirthday() {
                return birthday;
            }

            public int getSurfing() {
                return surfing;
            }

            public String getUserCountry() {
                return userCountry;
            }

            public String getCity() {
                return city;
            }

            public String getSignature() {
                return signature;
            }

            public int getUserType() {
                return userType;
            }

            public long getRegisterTime() {
                return registerTime;
            }

            public long getActiveTime() {
                return activeTime;
            }

            public String getBindMobile() {
                return bindMobile;
            }

            public boolean isDisturb() {
                return disturb;
            }

            public boolean isOnLineShow() {
                return onLineShow;
            }

            public boolean isTracked() {
                return tracked;
            }

            public int getVerifyCode() {
                return verifyCode;
            }

            public String getVerifyPicUrl() {
                return verifyPicUrl;
            }

            public int getFriendState() {
                return friendState;
            }

            public void setFriendState(int friendState) {
                this.friendState = friendState;
            }

            public int getUserState() {
                return userState;
            }

            public int getFamily() {
                return family;
            }

            public String getFamilyName() {
                return familyName;
            }

            public String getProfileImage() {
                return profileImage;
            }

            public String getProfileVerifyImage() {
                return profileVerifyImage;
            }
        }
    }

    public static class CharmBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private long charm;
            private long riches;

            public long getCharm() {
                return charm;
            }

            public long getRiches() {
                return riches;
            }
        }
    }

    public static class GoldBean {
        private int data;

        public int getData() {
            return data;
        }
    }

    public static class DiamondBean {
        private long data;

        public long getData() {
            return data;
        }
    }

    public static class GiftBean {
        private List<DataBeanXX> data;

        public List<DataBeanXX> getData() {
            return data;
        }

        /**
         * A gift in the user's bag.
         */
        public static class DataBeanXX {
            private long special; // the gift's id
            private int number;

            public long getSpecial() {
                return special;
            }

            public int getNumber() {
                return number;
            }
        }
    }

    public static class GiftWallBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A gift the user has received, with how many and the biography level reached.
         */
        public static class DataBean {
            private long id;
            private int number;
            private int biography;

            public long getId() {
                return id;
            }

            public int getNumber() {
                return number;
            }

            public int getBiography() {
                return biography;
            }
        }
    }

    public static class UserRoomBean {
        private UserRoom data;

        public UserRoom getData() {
            return data;
        }

        public static class UserRoom {
            private long roomId;
            private String roomTitle;
            private String roomPicUrl;
            private long roomTagId;
            private long roomCountryId;
            private int roomType;
            private int memberCount;
            private int roomUserCount;

            public long getRoomId() {
                return roomId;
            }

            public String getRoomTitle() {
                return roomTitle;
            }

            public String getRoomPicUrl() {
                return roomPicUrl;
            }

            public long getRoomTagId() {
                return roomTagId;
            }

            public long getRoomCountryId() {
                return roomCountryId;
            }

            public int getRoomType() {
                return roomType;
            }

            public int getMemberCount() {
                return memberCount;
            }

            public int getRoomUserCount() {
                return roomUserCount;
            }
        }
    }

    public static class UserLevel {
        private LevelInfoBean data;

        public LevelInfoBean getData() {
            return data;
        }
    }

    public static class DressCurrentBean {
        private DressUpBean data;

        public DressUpBean getData() {
            return data;
        }
    }

    public static class CarCurrentBean {
        private DressPackWallBean.DataBean.SpecialBeansBean data;

        public DressPackWallBean.DataBean.SpecialBeansBean getData() {
            return data;
        }
    }

    public static class CarShowBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * The car shown on the profile: its goods id and star level.
         */
        public static class DataBean {
            private int special;
            private int star;

            public int getSpecial() {
                return special;
            }

            public int getStar() {
                return star;
            }
        }
    }

    public static class DressPackBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<SpecialBeansBean> specialBeans; // owned goods
            private List<SpecialBeansBean> currrentBeans; // goods in use

            public List<SpecialBeansBean> getSpecialBeans() {
                return specialBeans;
            }

            public List<SpecialBeansBean> getCurrrentBeans() {
                return currrentBeans;
            }

            /**
             * A dress-up item the user owns.
             */
            public static class SpecialBeansBean {
                private int goodsId;
                private String goodsType;
                private int type;
                private int star;
                private int number;
                private int chip; // fragments got when the item is exchanged
                private int expire; // days
                private long startTime;
                private long endTime;
                private int status; // 1 in use

                public int getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public int getType() {
                    return type;
                }

                public int getStar() {
                    return star;
                }

                public int getNumber() {
                    return number;
                }

                public int getChip() {
                    return chip;
                }

                public int getExpire() {
                    return expire;
                }

                public long getStartTime() {
                    return startTime;
                }

                public long getEndTime() {
                    return endTime;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }

    public static class DressPackWallBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<SpecialBeansBean> dressBeans;
            private List<SpecialBeansBean> specialBeans;

            public List<SpecialBeansBean> getDressBeans() {
                return dressBeans;
            }

            public List<SpecialBeansBean> getSpecialBeans() {
                return specialBeans;
            }

            /**
             * A dress-up item on the user's dress-up wall.
             */
            public static class SpecialBeansBean {
                private int goodsId;
                private String goodsType;
                private int type;
                private int star;
                private long endTime;

                public int getGoodsId() {
                    return goodsId;
                }

                public int getType() {
                    return type;
                }

                public int getStar() {
                    return star;
                }

                public long getEndTime() {
                    return endTime;
                }

                /**
                 * The item as a shop item, for the wall lists.
                 */
                public GoodsBean toGoodsNameBean() {
                    GoodsBean goodsBean = new GoodsBean();
                    goodsBean.setGoodsId(goodsId);
                    goodsBean.setGoodsType(goodsType);
                    goodsBean.setStarLeval(star);
                    return goodsBean;
                }
            }
        }
    }

    public static class MedalBeans {
        private List<MedalBean> data;

        public List<MedalBean> getData() {
            return data;
        }
    }

    public static class FriendCpBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private long userId;
            private String headImageUrl;

            public long getUserId() {
                return userId;
            }

            public String getHeadImageUrl() {
                return headImageUrl;
            }
        }
    }

    public static class MemberCardModels {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int level;
            private String memberTitle;

            public int getLevel() {
                return level;
            }

            public String getMemberTitle() {
                return memberTitle;
            }
        }
    }

    /**
     * A profile pendant the user owns.
     */
    public static class Pendant {
        private long goodsId;
        private int type;
        private long startTime;
        private long endTime;
        private int status; // 1 in use
        private boolean current;

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isCurrent() {
            return current;
        }

        public void setCurrent(boolean current) {
            this.current = current;
        }
    }

    public static class PendantCurrentBean {
        private Pendant data;

        public Pendant getData() {
            return data;
        }

        public void setData(Pendant data) {
            this.data = data;
        }
    }

    public static class PendantWarehouseBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<Pendant> currrentBeans;

            public List<Pendant> getCurrrentBeans() {
                return currrentBeans;
            }
        }
    }

    public static class PendantRelationBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A pendant the user can light up with gifts, and the gifts it needs.
         */
        public static class DataBean {
            private int userId;
            private long pendantId;
            private int num;
            private int expire;
            private List<GoodsBean> goods;

            public int getUserId() {
                return userId;
            }

            public long getPendantId() {
                return pendantId;
            }

            public int getNum() {
                return num;
            }

            public int getExpire() {
                return expire;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private long goodsId;
                private int number;

                public long getGoodsId() {
                    return goodsId;
                }

                public int getNumber() {
                    return number;
                }
            }
        }
    }

    public static class PraiseBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private int praiseCount;

            public int getPraiseCount() {
                return praiseCount;
            }
        }
    }

    public static class AlbumBean implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private String id;
            private String time;
            private String uri;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }
        }
    }
}
