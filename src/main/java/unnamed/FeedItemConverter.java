/*
 * Turns feed data into list items: Show pojos become FeedVideoItem when they carry a shortVideo
 * and FeedImageItem otherwise, live scenes become FeedLiveItem, and live or live-share entries
 * become LiveShareItem. Before wrapping, each converted Show.Pojo gets a ContentEntity sized from
 * contentWidth with a 16dp padding, and its niceTime is cleared unless fromFeedEntities is told to
 * keep it. These writes land on the caller's pojo objects. The class keeps no state, so its
 * methods can be called in any order through INSTANCE. isSameItem compares the heads of two item
 * lists, and iconResForType maps a live type string to a drawable.
 */
package unnamed;

import com.quaronia.live.feed.data.PlayUrl;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.DiscoverIndexPage;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.jsonmodels.FeedTimeline;
import com.quaronia.live.discovery.data.DiscoverShows;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.story.data.SceneType;
import com.quaronia.live.story.data.StoryScene;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 把接口返回的 Show / Live / 直播分享等数据转换成列表项。
 */
public final class FeedItemConverter {

    /**
     * Shared instance. The class has no instance fields, so each call depends only on its
     * arguments and the current screen metrics.
     */
    @NotNull
    public static final FeedItemConverter INSTANCE = new FeedItemConverter();

    // ---------- 首项是否相同 ----------

    public boolean isSameItem(@Nullable List<BaseItemModel> oldItems,
                              @Nullable List<BaseItemModel> newItems) {
        // Only the first element of each list is compared. A null or empty list on either side
        // always counts as different.
        if (oldItems == null || oldItems.isEmpty()) return false;
        if (newItems == null || newItems.isEmpty()) return false;

        BaseItemModel oldItem = oldItems.get(0);
        BaseItemModel newItem = newItems.get(0);

        // Image items match by show id. A pair of FeedVideoItem, or any mixed pair of types, falls
        // through to false even when both wrap the same show.
        if (oldItem instanceof FeedImageItem && newItem instanceof FeedImageItem) {
            return ((FeedImageItem) newItem).getShow().id == ((FeedImageItem) oldItem).getShow().id;
        }
        // Live share items match by live id only when both are the same kind: both live shares,
        // both friend shares, or both neither. Example: an old live share and a new friend share
        // of the same live pass none of the three checks and return false.
        if (oldItem instanceof LiveShareItem && newItem instanceof LiveShareItem) {
            if (((LiveShareItem) oldItem).isLiveShare() && ((LiveShareItem) newItem).isLiveShare()) {
                return ((LiveShareItem) newItem).getLive().id == ((LiveShareItem) oldItem).getLive().id;
            }
            if (((LiveShareItem) oldItem).isFriendShare() && ((LiveShareItem) newItem).isFriendShare()) {
                return ((LiveShareItem) newItem).getLive().id == ((LiveShareItem) oldItem).getLive().id;
            }
            if (!((LiveShareItem) oldItem).isLiveShare() && !((LiveShareItem) newItem).isLiveShare()
                    && !((LiveShareItem) oldItem).isFriendShare() && !((LiveShareItem) newItem).isFriendShare()) {
                return ((LiveShareItem) newItem).getLive().id == ((LiveShareItem) oldItem).getLive().id;
            }
            return false;
        }
        return false;
    }

    /**
     * 单个 Show 的转换：设置 contentEntity 并包装为 FeedImageItem / FeedVideoItem。
     */
    @NotNull
    public List<BaseItemModel> fromShow(@NotNull Show.Pojo pojo, long timestamp) {
        // Always returns exactly one item in a new list.
        List<BaseItemModel> items = new ArrayList<>();
        // The pojo is changed in place before Show.valueOf wraps it, so the caller's object also
        // ends up with the new contentEntity and a null niceTime.
        pojo.contentEntity = buildContentEntity(pojo);
        pojo.niceTime = null;
        // A non-null shortVideo is the only test for video here; the show type is not checked.
        if (pojo.shortVideo != null) {
            FeedVideoItem item = new FeedVideoItem(Show.valueOf(pojo));
            // Only this single-show path calls setTimestamp; the batch converters do not.
            item.setTimestamp(timestamp);
            items.add(item);
        } else {
            FeedImageItem showItem = new FeedImageItem(Show.valueOf(pojo));
            showItem.setTimestamp(timestamp);
            items.add(showItem);
        }
        return items;
    }

    /**
     * 批量 Show.Pojo 列表转换。
     */
    @NotNull
    public List<BaseItemModel> fromShowPojos(@Nullable List<? extends Show.Pojo> pojos) {
        // Null and empty input both give a fresh empty list, so callers can still add to the
        // result.
        if (pojos == null || pojos.isEmpty()) {
            return new ArrayList<>();
        }
        List<BaseItemModel> items = new ArrayList<>();
        // Same per-pojo steps as fromShow, but without a timestamp. The output keeps the input
        // order, with one item per pojo.
        for (Show.Pojo pojo : pojos) {
            pojo.contentEntity = buildContentEntity(pojo);
            pojo.niceTime = null;
            if (pojo.shortVideo != null) {
                items.add(new FeedVideoItem(Show.valueOf(pojo)));
            } else {
                items.add(new FeedImageItem(Show.valueOf(pojo)));
            }
        }
        return items;
    }

    /**
     * 从 FeedItemEntity 列表中取第一个 Show.Pojo。
     */
    @Nullable
    public Show.Pojo firstShowPojo(@Nullable List<? extends FeedTimeline.FeedItemEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return null;
        }
        // Entities without a show, such as live entries, are skipped. The first entity that has a
        // show wins, and null is returned when none has one.
        for (FeedTimeline.FeedItemEntity entity : entities) {
            if (entity.show != null) {
                return entity.show;
            }
        }
        return null;
    }

    /**
     * 把直播卡 Pojo 列表转成 FeedLiveItem 列表。
     *
     * @param pojos          直播卡 Pojo 列表（可为 null / 空）
     * @param includeNewLive true = 列表首位插入一个 FeedLiveItem()，false = 只加直播卡
     * @return 始终非空（即使 pojos 为空且 includeNewLive=false，也返回空 ArrayList）
     */
    @NotNull
    public List<FeedLiveItem> toLiveItems(@Nullable List<? extends StoryScene.Pojo> pojos,
                                          boolean includeNewLive) {
        // The placeholder FeedLiveItem is added before the input check, so includeNewLive true
        // with null pojos still returns one item.
        List<FeedLiveItem> liveItems = new ArrayList<>();
        if (includeNewLive) {
            liveItems.add(new FeedLiveItem());
        }
        if (pojos == null || pojos.isEmpty()) {
            return liveItems;
        }
        // Each recommended scene expands to one item per Live.Pojo it holds, and a LIVE scene
        // yields one item. Every other scene type is dropped. Example: includeNewLive true, then a
        // REC_LIVES scene with two lives, then a LIVE scene, gives 1 + 2 + 1 = 4 items.
        for (StoryScene.Pojo scenePojo : pojos) {
            if (scenePojo.sceneType == SceneType.REC_LIVES
                    || scenePojo.sceneType == SceneType.REC_LIVE_ENTRANCE) {
                if (!scenePojo.lives.isEmpty()) {
                    for (Live.Pojo livePojo : scenePojo.lives) {
                        Live live = Live.fromPojo(livePojo);
                        liveItems.add(new FeedLiveItem(live));
                    }
                }
            } else if (scenePojo.sceneType == SceneType.LIVE) {
                // A LIVE scene carries no Live object, so one is assembled from the scene's
                // liveId, play url and user fields and marked LIVING.
                Live live = new Live();
                live.liveId = scenePojo.liveId;
                live.playUrl = new PlayUrl();
                // The play url comes from StoryScene.valueOf(scenePojo), not from a field of the
                // pojo.
                live.playUrl.url = StoryScene.valueOf(scenePojo).playUrl;
                User user = new User();
                user.uid = scenePojo.uid;
                user.name = scenePojo.name;
                user.avatar = scenePojo.avatar;
                live.user = user;
                live.status = Live.LiveStatus2.LIVING;
                liveItems.add(new FeedLiveItem(live));
            }
        }
        return liveItems;
    }

    /**
     * 把发现页数据中的推荐 Show 转成列表项，只保留带 shortVideo 的视频和普通类型。
     *
     * @param data DiscoverIndexPage 接口解析后的强类型 POJO
     * @return 转换后的列表（始终非空）
     */
    @NotNull
    public List<BaseItemModel> fromDiscoverPage(@NotNull com.quaronia.live.data.enumerable.DiscoverIndexPage data) {
        // Returns empty when the discover block is missing or its content list is empty. A null
        // content list passes this check and then yields an empty result below.
        DiscoverShows.Pojo discoverShows = data.discoverShowsPojo;
        if (discoverShows == null || (discoverShows.content != null && discoverShows.content.isEmpty())) {
            return new ArrayList<>();
        }
        List<BaseItemModel> items = new ArrayList<>();
        // 推荐 shows → FeedImageItem / FeedVideoItem（已带 ContentEntity）
        if (data.discoverShowsPojo.content != null && !data.discoverShowsPojo.content.isEmpty()) {
            for (com.quaronia.live.data.enumerable.Show.Pojo pojo : data.discoverShowsPojo.content) {
                if (pojo == null) continue;
                // VIDEO shows are kept only when they have a shortVideo and become FeedVideoItem.
                // NORMAL shows always become FeedImageItem, even if they carry a shortVideo. Null
                // entries, other types and videos without a shortVideo are dropped.
                if (pojo.type == ShowType.VIDEO
                        && pojo.shortVideo != null) {
                    pojo.contentEntity = buildContentEntity(pojo);
                    pojo.niceTime = null;
                    items.add(new FeedVideoItem(Show.valueOf(pojo)));
                } else if (pojo.type == ShowType.NORMAL) {
                    pojo.contentEntity = buildContentEntity(pojo);
                    pojo.niceTime = null;
                    items.add(new FeedImageItem(Show.valueOf(pojo)));
                }
            }
        }

        return items;
    }

    // ---------- ContentEntity 构造 ----------
    /**
     * 按 Show.Pojo 构造 ContentEntity（正文/话题/@列表/宽度/边距 + 类型）。
     */
    @NotNull
    public ContentEntity buildContentEntity(@Nullable Show.Pojo pojo) {
        // A null pojo still yields an entity with width, padding and type set, and with null
        // content, topics and mentions.
        String content = pojo != null ? pojo.content : null;
        // Width and padding are recomputed on each call from the current screen metrics.
        int width = contentWidth();
        int padding = DensityUtils.dpToPxSize(16);
        ContentEntity contentEntity = new ContentEntity();
        contentEntity.setTopicList(pojo != null ? pojo.topicList : null);
        contentEntity.setContentAtList(pojo != null ? pojo.contentAtList : null);
        contentEntity.setWidth(width);
        contentEntity.setPadding(padding);
        // Type 2 is the same fixed value that fromFeedEntities writes for feed shows.
        contentEntity.setType(2);
        contentEntity.setContent(content);
        return contentEntity;
    }

    /**
     * 把 FeedItemEntity 列表转成列表项：Show 写回 contentEntity 并包装为 FeedImageItem / FeedVideoItem，
     * 直播、直播分享、好友直播分享包装为 LiveShareItem。
     *
     * @param entities   FeedItemEntity 列表（null 或空时返回空列表）
     * @param updateTime false = 清空 Show.Pojo 的 niceTime
     * @return 转换后的列表
     */
    @NotNull
    public List<BaseItemModel> fromFeedEntities(@Nullable List<FeedTimeline.FeedItemEntity> entities,
                                                boolean updateTime) {
        if (entities == null || entities.isEmpty()) return new ArrayList<>();
        List<BaseItemModel> items = new ArrayList<>();
        // Width and padding are computed once per call and shared by every entity in the loop. The
        // ContentEntity below is filled with the same fields as buildContentEntity.
        int width = contentWidth();
        int padding = DensityUtils.dpToPxSize(16);

        for (FeedTimeline.FeedItemEntity entity : entities) {
            // Fields are tested in the order show, live, liveShare, liveRecommend, and the first
            // non-null one decides the item. An entity with none of them adds nothing.
            if (entity.show != null) {
                ContentEntity contentEntity = new ContentEntity();
                contentEntity.setTopicList(entity.show.topicList);
                contentEntity.setContentAtList(entity.show.contentAtList);
                contentEntity.setWidth(width);
                contentEntity.setPadding(padding);
                contentEntity.setType(2);
                contentEntity.setContent(entity.show.content);

                entity.show.contentEntity = contentEntity;
                // niceTime is kept only when updateTime is true; the other Show converters always
                // clear it.
                if (!updateTime) {
                    entity.show.niceTime = null;
                }

                if (entity.show.shortVideo != null) {
                    items.add(new FeedVideoItem(Show.valueOf(entity.show)));
                } else {
                    items.add(new FeedImageItem(Show.valueOf(entity.show)));
                }
            } else if (entity.live != null) {
                items.add(new LiveShareItem(entity.live));
            } else if (entity.liveShare != null) {
                // Shares whose inner live is null are dropped rather than wrapped; the same rule
                // applies to recommendations below.
                if (entity.liveShare.live != null) {
                    items.add(new LiveShareItem(entity.liveShare));
                }
            } else if (entity.liveRecommend != null) {
                if (entity.liveRecommend.live != null) {
                    items.add(new LiveShareItem(entity.liveRecommend));
                }
            }
        }
        return items;
    }

    /**
     * 从 Show 列表构造列表项，先用 Show.toPojo() 得到 POJO 再转换。
     */
    @NotNull
    public List<BaseItemModel> fromShows(@Nullable List<? extends Show> shows) {
        if (shows == null || shows.isEmpty()) return new ArrayList<>();
        List<BaseItemModel> items = new ArrayList<>();
        for (Show show : shows) {
            // Each Show is converted through its pojo form, then handled as in fromShowPojos.
            Show.Pojo pojo = show.toPojo();
            pojo.contentEntity = buildContentEntity(pojo);
            pojo.niceTime = null;
            if (pojo.shortVideo != null) {
                items.add(new FeedVideoItem(Show.valueOf(pojo)));
            } else {
                items.add(new FeedImageItem(Show.valueOf(pojo)));
            }
        }
        return items;
    }

    // ---------- 尺寸 ----------

    /**
     * Feed 正文区域的内容宽度：屏幕宽度减去 76dp。
     */
    public int contentWidth() {
        // Example: on a screen 1080 px wide where dpToPx(76) gives 228, the width is 852 px.
        return DensityUtils.getScreenWidth() - DensityUtils.dpToPx(76);
    }

    /**
     * 按直播类型字符串返回图标资源 id，空或未知类型返回 living 图标。
     */
    public int iconResForType(@Nullable String type) {
        // Null and empty strings, "living" and any unmatched type all map to the living icon.
        // Matching is case-sensitive, so "PK" also falls to the default.
        if (type == null || type.length() == 0) return R.drawable.icon_circle_living;
        return switch (type) {
            case "pk"       -> R.drawable.icon_circle_pk;
            case "multis"   -> R.drawable.icon_circle_multis;
            case "link"     -> R.drawable.icon_circle_link;
            case "shopping" -> R.drawable.icon_circle_shopping;
            case "concert"  -> R.drawable.icon_circle_concert;
            case "living"   -> R.drawable.icon_circle_living;
            default         -> R.drawable.icon_circle_living;
        };
    }

}
