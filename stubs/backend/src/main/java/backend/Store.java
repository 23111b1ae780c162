// Part of the backend stand-in (see Backend.java): the in-memory state and one method per endpoint, each answer
// computed from the requests seen so far. IM system messages (types 1001-1009, sent by "administrator") are queued per
// recipient and kept in history for the IM stand-in (GET /stub/im/pull and /stub/im/history, IM-CONTRACT.md).
package backend;

import backend.Backend.Params;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class Store {
    /** Relation types of add/removeUserRelation: 4 hide my feeds from, 6 pass their feeds, 8 block, 10 audit. */
    static final int HIDE_FEED = 4, PASS_FEED = 6, BLOCK = 8, AUDIT_FEED = 10;
    /** The friend labels (relation identities) offered to users. */
    static final String[] LABELS = {"家人", "同学", "同事", "朋友"};

    static final class ApiError extends RuntimeException {
        final int ec;
        final int httpStatus;

        ApiError(int ec, String em) {
            this(ec, em, 200);
        }

        ApiError(int ec, String em, int httpStatus) {
            super(em);
            this.ec = ec;
            this.httpStatus = httpStatus;
        }
    }

    static final class User {
        String uid, phone, nickname = "", avatar = "";
        final Map<String, String> device = new HashMap<>();
        final Map<String, Integer> settings = new LinkedHashMap<>();
        final Set<String> addressBook = new LinkedHashSet<>();
        final Set<String> removedRecommends = new HashSet<>();
        final List<Map<String, Object>> emojis = new ArrayList<>();
        long offlineCheck;
    }

    static final class Session {
        String id, uid, imToken, key;
    }

    /** What one user holds toward another. */
    static final class Edge {
        boolean friend, applied;
        long friendSince, appliedAt;
        String remark, applyText = "", applySource = "";
        int label;
        final Set<Integer> flags = new HashSet<>();
    }

    static final class Feed {
        String id, author, desc = "";
        List<String> pictures = new ArrayList<>();
        int source, type;
        long created;
        /** recipient uid -> 0 waiting, 1 passed, 2 refused */
        final Map<String, Integer> recipients = new LinkedHashMap<>();
        final Map<String, Long> passTimes = new HashMap<>();
        final Set<String> voluntarily = new HashSet<>();
        final Set<String> removedBy = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();
        int thirdShares;
    }

    static final class Comment {
        String id, from, to, content, emoji;
        int contentType, commentType;
        long time;
    }

    static final class Invite {
        String code, uid, feedId;
        int type, way, source;
        final List<String> joined = new ArrayList<>();
    }

    /** An IM message as IM-CONTRACT.md describes it; system messages are custom (chatType 1, messageType 1). */
    public static final class Message {
        public String id, from = "administrator", to;
        public int chatType = 1, messageType = 1;
        public long time;
        public Map<String, Object> body;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Map<String, Edge>> edges = new HashMap<>();
    private final Map<String, Feed> feeds = new LinkedHashMap<>();
    private final Map<String, Invite> invites = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> guids = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> anonymousKeys = new ArrayList<>();
    /** The effect catalogue the operators publish (empty until one is added); packages are kept in files. */
    private final List<Map<String, Object>> effects = new ArrayList<>();
    /** The web container's offline packages: bid -> the latest version's answer. */
    private final Map<String, Map<String, Object>> offlinePackages = new HashMap<>();
    /**
     * The start config's values an operator publishes (setters below), files as paths under the stand-in's address; the
     * guide starts with the CDN's video and four pictures (resources cdn/guide/), as a server of this app has them.
     */
    private String upgradeFile, feedbackQQId = "", feedbackQQUrl = "", feedbackQQAndroidKey = "", videoGuideText = "";
    private String guideVideo = "guide/guide_video.mp4";
    private List<String> shareGuideTexts = List.of(), newShareGuideTexts = List.of(), shareGuidePictures = List.of();
    private List<String> guidePhotoPictures = List.of("guide/guide_photo_1.png", "guide/guide_photo_2.png",
            "guide/guide_photo_3.png", "guide/guide_photo_4.png");
    /** The guide feeds shown after the feed's invite card (none until an operator publishes one), pictures as paths. */
    private final List<Map<String, Object>> guideFeeds = new ArrayList<>();
    private final Map<String, Integer> abValues = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<String, List<Message>> history = new HashMap<>();
    /** uid -> the IM token of that user's latest login */
    private final Map<String, String> imTokens = new HashMap<>();
    /** Received reports: BI events, logs, user reports, feedback, SMS invites, third-party shares. */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    private long clock;

    // ---- plumbing for Backend

    synchronized Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    synchronized List<String> keys(Session session) {
        List<String> keys = new ArrayList<>();
        if (session != null && session.key != null) {
            keys.add(session.key);
        }
        keys.addAll(anonymousKeys);
        return keys;
    }

    /** Keeps the key agreed in an initEncrypt:1 answer for the session it belongs to (a new login's too). */
    synchronized void agreeKey(Map<String, Object> answer, Session session, String key) {
        Object data = answer.get("data");
        if (session == null && data instanceof Map && ((Map<?, ?>) data).get("sessionId") != null) {
            session = sessions.get(String.valueOf(((Map<?, ?>) data).get("sessionId")));
        }
        if (session != null) {
            session.key = key;
        } else {
            anonymousKeys.add(key);
        }
    }

    synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** Whether token is the IM token of uid's latest login. */
    synchronized boolean imTokenValid(String uid, String token) {
        return uid != null && token != null && token.equals(imTokens.get(uid));
    }

    /** The messages waiting for uid, oldest first; each is handed out once. */
    public synchronized List<Message> takeMessages(String uid) {
        List<Message> out = messages.remove(uid);
        return out == null ? new ArrayList<>() : out;
    }

    /** What chatWith sent to uid between beginTs and endTs, oldest first, at most the size newest. */
    synchronized List<Message> history(String uid, String chatWith, long beginTs, long endTs, int size) {
        List<Message> out = history.getOrDefault(uid, List.of()).stream()
                .filter(m -> m.from.equals(chatWith) && m.time >= beginTs && m.time <= endTs).collect(Collectors.toList());
        return new ArrayList<>(out.subList(Math.max(0, out.size() - size), out.size()));
    }

    /** Publishes an effect package (of an effect type) in a list the app asks for by its type; answers its id. */
    public synchronized int addEffect(int list, int type, String name, String hintText, byte[] pack) {
        int id = effects.size() + 1;
        files.put("effect" + id + ".zip", pack);
        effects.add(mapOf("list", list, "id", id, "name", name, "type", type, "hintText", hintText));
        return id;
    }

    private List<Map<String, Object>> effects(int type, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : effects) {
            if ((int) e.get("list") == type) {
                Map<String, Object> item = new LinkedHashMap<>(e);
                item.remove("list");
                item.put("compressPackage", base + "files/effect" + e.get("id") + ".zip");
                item.put("icon", "");
                out.add(item);
            }
        }
        return out;
    }

    /**
     * Publishes a version of the web container's offline package bid (a zip of "<host>/<path>" files), expiring at
     * expireTime (ms), to be checked again after updateInterval minutes.
     */
    public synchronized void addOfflinePackage(String bid, long version, long expireTime, long updateInterval, byte[] zip) {
        String name = "offline-" + bid + "-" + version + ".zip";
        files.put(name, zip);
        offlinePackages.put(bid, mapOf("bid", bid, "version", version, "expireTime", expireTime,
                "updateInterval", updateInterval, "size", zip.length, "file", name));
    }

    /** Publishes a forced upgrade: the start config asks every user to install apk (served from files). */
    public synchronized void setUpgrade(byte[] apk) {
        files.put("upgrade.apk", apk);
        upgradeFile = "files/upgrade.apk";
    }

    /** Sets an AB value of the start config (e.g. faceRecognition 1); unset, defaultPage follows whether one has friends. */
    public synchronized void setAb(String abName, int type) {
        abValues.put(abName, type);
    }

    /** Publishes the QQ feedback group: its number, join URL and Android key. */
    public synchronized void setFeedbackQQ(String id, String url, String androidKey) {
        feedbackQQId = id;
        feedbackQQUrl = url;
        feedbackQQAndroidKey = androidKey;
    }

    /** Publishes the guide video (its title and file) in place of the CDN's. */
    public synchronized void setGuideVideo(String text, byte[] video) {
        files.put("guide-video.mp4", video);
        guideVideo = "files/guide-video.mp4";
        videoGuideText = text;
    }

    /** Publishes the feed's share guide: its texts, the invite card's texts and its pictures. */
    public synchronized void setShareGuide(List<String> texts, List<String> newTexts, List<byte[]> pictures) {
        shareGuideTexts = texts;
        newShareGuideTexts = newTexts;
        shareGuidePictures = publishPictures("share-guide", pictures);
    }

    /** Publishes the take-photo guide's pictures in place of the CDN's four. */
    public synchronized void setGuidePhotoPictures(List<byte[]> pictures) {
        guidePhotoPictures = publishPictures("guide-photo", pictures);
    }

    /** Publishes a guide feed, shown after the feed's invite card: its id, its author and its pictures. */
    public synchronized void addGuideFeed(String feedId, String authorId, String authorName, List<byte[]> pictures) {
        guideFeeds.add(mapOf("authorAvatar", "", "authorId", authorId, "authorName", authorName, "commentNum", 0,
                "emoticonList", List.of(), "emoticonNum", 0, "feedId", feedId, "friendAvatar", "", "friendId", "",
                "friendLocation", "", "friendName", "", "passTime", 0, "createTime", 0,
                "pictureList", publishPictures("guide-feed-" + feedId + "-", pictures), "shareNum", 0,
                "pictureSource", 0, "pictureType", 0, "sharePass", 1));
    }

    private List<String> publishPictures(String prefix, List<byte[]> pictures) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < pictures.size(); i++) {
            files.put(prefix + (i + 1) + ".png", pictures.get(i));
            paths.add("files/" + prefix + (i + 1) + ".png");
        }
        return paths;
    }

    /** The web container's update check (its base URL): the newer package of bid than the version sent, if any. */
    private Object offlineCheck(Params p, String base) {
        Map<String, Object> latest = offlinePackages.get(need(p, "bid"));
        if (latest == null || (long) latest.get("version") <= Long.parseLong(p.str("version", "0"))) {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<>(latest);
        answer.put("url", base + "files/" + answer.remove("file"));
        return answer;
    }

    /** The last SMS code sent to a phone (also printed to stdout). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized Object call(String path, Params p, Session session, String base) {
        Function<Params, Object> open = openEndpoints(path, base);
        if (open != null) {
            return open.apply(p);
        }
        if (session == null || !users.containsKey(session.uid)) {
            throw new ApiError(1044, "not logged in", 401);
        }
        User me = users.get(session.uid);
        switch (path) {
            case "/popfeed/user/profile/renewDeviceInfo": me.device.putAll(strings(p)); return null;
            case "/popfeed/user/profile/newUserRegister": return register(me, p);
            case "/popfeed/user/logout/logout": sessions.remove(session.id); return null;
            case "/popfeed/user/profile/abortUser": abort(me); return null;
            case "/popfeed/user/feed/queryFeed": return feedItem(visibleFeed(me, p.str("feedId")), me);
            case "/popfeed/user/feed/queryHomeFeedList": return page(homeFeeds(me), p, f -> feedItem(f, me));
            case "/popfeed/user/feed/handPassFeed": return handPass(me, p);
            case "/popfeed/user/profile/startConfig": return startConfig(me, base);
            case "/popfeed/user/feed/batchQueryFeedUserPassStatus": return passStatus(me, p.list("feedIdList"));
            case "/popfeed/user/relation/queryRelationByFeed": return relationByFeed(me, p);
            case "/popfeed/user/recommend/queryPageUserRecommend": return page(recommend(me), p, u -> recommendItem(me, u));
            case "/popfeed/user/relation/searchFriend": return mapOf("data", search(me, p.str("identifier", "")));
            case "/popfeed/user/invite/queryInviteCard": return inviteCards(me, p.num("num", 20));
            case "/popfeed/user/relation/addUserRelation": setFlag(me, p, true); return null;
            case "/popfeed/user/relation/removeUserRelation": setFlag(me, p, false); return null;
            case "/popfeed/user/relation/queryPageUserRelation": return page(relationList(me, p.num("relationType", 1), p.list("descTypeList")), p, u -> relationInfo(me, u));
            case "/popfeed/user/relation/queryRelationByAddressBook": return mapOf("data", byPhones(me, p.list("phoneList")));
            case "/popfeed/user/relation/inviteUser": report("smsInvite", me, p); return null;
            case "/popfeed/user/relation/applyFriend": apply(me, p); return null;
            case "/popfeed/user/relation/afterAgreeFriend": afterAgree(me, p); return null;
            case "/popfeed/user/relation/addUserRemarkName": friendEdge(me, p.str("remoteUid")).remark = p.str("remarkName", ""); return null;
            case "/popfeed/user/relation/updateRelationIdentity": friendEdge(me, p.str("remoteUid")).label = p.num("identityId", 0); return null;
            case "/popfeed/user/relation/queryRelationIdentityCount": return identityCounts(me);
            case "/popfeed/user/relation/queryPageByRelationIdentity": return page(byIdentity(me, p.num("identityId", 0)), p, u -> identityItem(me, u));
            case "/popfeed/user/relation/queryAddFriendPage": return mapOf("hasFriend", !friends(me.uid).isEmpty());
            case "/popfeed/user/relation/processFriendApply": processApply(me, p.str("remoteUid"), p.num("processType", 0)); return null;
            case "/popfeed/user/profile/queryFriendsDuringOffline": return offlineFriends(me);
            case "/popfeed/user/profile/dingOthers": ding(me, p.list("remoteUidList")); return null;
            case "/popfeed/user/relation/batchOperateRelation": batch(me, p); return null;
            case "/popfeed/user/invite/joinInvite": return joinInvite(me, p.str("inviteCode", ""));
            case "/popfeed/user/recommend/syncAddressBook": syncAddressBook(me, p.list("phones")); return null;
            case "/popfeed/user/recommend/queryUnregisterByAddressBook": return page(unregistered(me), p, Store::md5);
            case "/popfeed/user/recommend/removeUserRecommend": me.removedRecommends.add(p.str("remoteUid")); return null;
            case "/popfeed/user/profile/updateUserBase": updateBase(me, p); return null;
            case "/popfeed/user/widgets/queryWidgetsCoverFeed": return widgetCover(me);
            case "/popfeed/user/feed/uploadFeedToFriendList": upload(me, p, p.list("shareUidList")); return null;
            case "/popfeed/user/feed/uploadFeedToShareList": return uploadToShareList(me, p);
            case "/popfeed/user/feed/uploadFeedToThird": upload(me, p, List.of()).thirdShares++; report("thirdShare", me, p); return null;
            case "/popfeed/user/invite/feedInvite": return feedInvite(me, p, base);
            case "/popfeed/user/profile/beforeTakePhoto": return beforeTakePhoto(me);
            case "/popfeed/user/feed/querySpecialEffectsList": return effects(p.num("type", 1), base);
            case "/popfeed/user/relation/queryHomeInfo": return homeInfo(me, user(p.str("remoteUid", me.uid)));
            case "/popfeed/user/feed/queryPageFeed": return page(userFeeds(me, user(p.str("remoteUid", me.uid)), p.num("feedType", 1)), p, f -> feedItem(f, me));
            case "/popfeed/user/report/userReport": report("userReport", me, p); return null;
            case "/popfeed/user/feed/delPassFeed": visibleFeed(me, p.str("feedIdUid")).removedBy.add(me.uid); return null;
            case "/popfeed/user/feed/queryCueFriendUserList": return page(cueUsers(me, user(p.str("remoteUid", me.uid))), p, Function.identity());
            case "/popfeed/user/feed/delUploadFeed": deleteFeed(me, p.str("feedId")); return null;
            case "/popfeed/user/report/userFeedBack": report("feedback", me, p); return null;
            case "/popfeed/user/profile/queryUserSettings": return settings(me);
            case "/popfeed/user/profile/updateUserSettings": updateSettings(me, p); return null;
            case "/popfeed/user/comment/delComment": delComment(me, p); return null;
            case "/popfeed/user/comment/addComment": addComment(me, p); return null;
            case "/popfeed/user/comment/queryUserHistoryEmojiList": return me.emojis;
            case "/popfeed/user/comment/addUserHistoryEmoji": addEmoji(me, p, base); return null;
            case "/popfeed/user/comment/queryPageCommentList": return page(comments(me, p), p, c -> commentItem(me, c));
            case "/popfeed/user/comment/delUserHistoryEmoji": delEmoji(me, p); return null;
            case "/popfeed/user/auth/getGuid": return guid(me, base);
            case "/popfeed/user/auth/upload": return uploadImage(me, p, base);
            case "/mdp/clientDataReport/reportData": report("bi", me, p); return null;
            default: throw new ApiError(404, "no such endpoint: " + path, 404);
        }
    }

    /** Endpoints that need no session. */
    private Function<Params, Object> openEndpoints(String path, String base) {
        switch (path) {
            case "/": return p -> offlineCheck(p, base);
            case "/mdp/user/login/sendVerifyCode": return this::sendCode;
            case "/popfeed/user/login": return this::login;
            case "/mdp/clientDataReportNoFilter/reportData": return p -> report("bi", null, p);
            case "/log/common/report": return p -> report("log", null, p);
            default: return null;
        }
    }

    // ---- login and profile

    private Object sendCode(Params p) {
        // the app's login screen sends the number as "mobile"
        String phone = need(p, p.str("mobile") != null ? "mobile" : "identifier");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return null;
    }

    private Object login(Params p) {
        String phone;
        if ("9".equals(p.str("mdpLoginType"))) {
            // one-tap login: the carrier's token stands for the phone number it was issued for
            if (p.str("accessCode", p.str("authCode", "")).isEmpty()) {
                throw new ApiError(1016, "one-tap token missing");
            }
            phone = p.str("secPhone", p.str("identifier", ""));
            if (phone.isEmpty()) {
                throw new ApiError(1016, "no phone for the token");
            }
        } else {
            phone = need(p, "identifier");
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(p.str("code"))) {
                throw new ApiError(1017, "wrong verification code");
            }
            smsCodes.remove(phone);
        }
        User user = users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
        boolean known = user != null;
        if (!known) {
            user = new User();
            user.uid = String.valueOf(100000 + users.size() + 1);
            user.phone = phone;
            users.put(user.uid, user);
        }
        Session s = new Session();
        s.id = UUID.randomUUID().toString().replace("-", "");
        s.uid = user.uid;
        s.imToken = UUID.randomUUID().toString();
        sessions.put(s.id, s);
        imTokens.put(user.uid, s.imToken);
        User u = user;
        boolean invited = invites.values().stream().anyMatch(i -> i.joined.contains(u.uid));
        return mapOf("sessionId", s.id, "imToken", s.imToken, "uid", user.uid, "complete", complete(user),
                "avatar", user.avatar, "nickname", user.nickname, "hasLogin", known, "invited", invited,
                "isOnlyPhone", "9".equals(p.str("mdpLoginType")));
    }

    private static boolean complete(User u) {
        return !u.nickname.isEmpty() && !u.avatar.isEmpty();
    }

    private Object register(User me, Params p) {
        updateBase(me, p);
        return homeInfo(me, me);
    }

    private void updateBase(User me, Params p) {
        me.nickname = p.str("nickname", me.nickname);
        me.avatar = p.str("avatar", me.avatar);
    }

    private void abort(User me) {
        users.remove(me.uid);
        sessions.values().removeIf(s -> s.uid.equals(me.uid));
        edges.remove(me.uid);
        edges.values().forEach(m -> m.remove(me.uid));
        feeds.values().removeIf(f -> f.author.equals(me.uid));
    }

    private Object homeInfo(User me, User who) {
        List<Feed> impressions = feeds.values().stream()
                .filter(f -> Integer.valueOf(1).equals(f.recipients.get(who.uid)) && canSee(me, f))
                .sorted(newestFirst()).collect(Collectors.toList());
        List<Feed> own = feeds.values().stream().filter(f -> f.author.equals(who.uid)).collect(Collectors.toList());
        Map<String, Object> feedDto = mapOf(
                "friendImpressionCount", impressions.size(),
                "friendImpressionList", impressions.stream().limit(20).map(f -> feedItem(f, me)).collect(Collectors.toList()),
                "shareFeedCount", own.size(),
                "shareUserCount", own.stream().flatMap(f -> f.recipients.keySet().stream()).distinct().count(),
                "uploadingCount", own.stream().filter(f -> f.recipients.containsValue(0)).count());
        Map<String, Object> relation = me == who ? null : relationDto(me, who);
        return mapOf("feedDTO", feedDto, "userAccountDTO", account(who), "userRelationDTO", relation, "hasOfficial", false);
    }

    private Object settings(User me) {
        Map<String, Object> dto = new LinkedHashMap<>();
        for (String k : new String[]{"totalNotice", "friendAppliedNotice", "commentNotice", "feedShareNotice",
                "auditFeed", "giveLikeNotice", "intelligentScanning"}) {
            dto.put(k, me.settings.getOrDefault(k, 1));
        }
        long uploading = feeds.values().stream().filter(f -> f.author.equals(me.uid) && f.recipients.containsValue(0)).count();
        return mapOf("userSettingsDTO", dto, "uploadingCount", uploading);
    }

    private void updateSettings(User me, Params p) {
        for (String k : p.keySet()) {
            if (k.endsWith("Notice") || k.equals("auditFeed") || k.equals("intelligentScanning")) {
                me.settings.put(k, p.num(k, 1));
            }
        }
    }

    private Object startConfig(User me, String base) {
        List<Map<String, Object>> labels = new ArrayList<>();
        for (int i = 0; i < LABELS.length; i++) {
            labels.add(mapOf("id", i + 1, "name", LABELS[i], "icon", "", "clickIcon", "", "icon1", "", "clickIcon1", ""));
        }
        Function<List<String>, List<String>> urls = paths -> paths.stream().map(path -> base + path).collect(Collectors.toList());
        List<Map<String, Object>> published = new ArrayList<>();
        for (Map<String, Object> feed : guideFeeds) {
            Map<String, Object> item = new LinkedHashMap<>(feed);
            item.put("pictureList", urls.apply((List<String>) feed.get("pictureList")));
            published.add(item);
        }
        Map<String, Object> guide = mapOf("videoGuideText", videoGuideText, "shareGuideTextList", shareGuideTexts,
                "newShareGuideTextList", newShareGuideTexts, "shareGuidePicList", urls.apply(shareGuidePictures),
                "videoUrl", base + guideVideo, "feedList", published);
        boolean hasFriends = !friends(me.uid).isEmpty();
        Map<String, Integer> ab = new LinkedHashMap<>(Map.of("defaultPage", hasFriends ? 0 : 1));
        ab.putAll(abValues);
        return mapOf("guideDTO", guide, "forceUpgrade", upgradeFile != null,
                "forceUpgradeUrl", upgradeFile == null ? "" : base + upgradeFile, "feedbackQQId", feedbackQQId,
                "feedbackQQUrl", feedbackQQUrl, "feedbackQQAndroidKey", feedbackQQAndroidKey, "relationIdentityDTOList", labels,
                "systemDTO", mapOf("androidCredentialUrl", "", "androidCredentialMd5", ""),
                "abDTOList", ab.entrySet().stream().map(e -> mapOf("abName", e.getKey(), "type", e.getValue()))
                        .collect(Collectors.toList()),
                "cameraTabLimit", 0, "guidePhotoPicture", urls.apply(guidePhotoPictures));
    }

    // ---- relations

    private Edge edge(String from, String to) {
        return edges.computeIfAbsent(from, k -> new HashMap<>()).computeIfAbsent(to, k -> new Edge());
    }

    private Edge peek(String from, String to) {
        Map<String, Edge> m = edges.get(from);
        Edge e = m == null ? null : m.get(to);
        return e == null ? new Edge() : e;
    }

    private List<User> friends(String uid) {
        return edges.getOrDefault(uid, Map.of()).entrySet().stream().filter(e -> e.getValue().friend)
                .map(e -> users.get(e.getKey())).filter(u -> u != null).collect(Collectors.toList());
    }

    private Edge friendEdge(User me, String other) {
        if (!peek(me.uid, other).friend) {
            throw new ApiError(100102, "not friends");
        }
        return edge(me.uid, other);
    }

    private void apply(User me, Params p) {
        User other = user(need(p, "remoteUid"));
        if (peek(other.uid, me.uid).flags.contains(BLOCK)) {
            throw new ApiError(100602, "blocked");
        }
        if (peek(other.uid, me.uid).applied) {
            // both asked: they are friends now
            makeFriends(me, other, p.str("remarkName", ""), p.num("friendLabel", 0));
            return;
        }
        Edge e = edge(me.uid, other.uid);
        e.applied = true;
        e.appliedAt = ++clock;
        e.applyText = p.str("applyText", "");
        e.applySource = p.str("applySource", "");
        e.remark = p.str("remarkName", null);
        e.label = p.num("friendLabel", 0);
        send(1001, me, other.uid, mapOf("acceptStatus", 0));
    }

    private void processApply(User me, String remoteUid, int processType) {
        User other = user(remoteUid);
        Edge theirs = peek(other.uid, me.uid);
        if (!theirs.applied) {
            throw new ApiError(100603, "no such friend request");
        }
        if (processType == 1) {
            makeFriends(other, me, theirs.remark, theirs.label);
        } else {
            edge(other.uid, me.uid).applied = false;
        }
    }

    private void makeFriends(User applicant, User accepter, String remark, int label) {
        long now = ++clock;
        Edge a = edge(applicant.uid, accepter.uid);
        Edge b = edge(accepter.uid, applicant.uid);
        a.friend = b.friend = true;
        a.applied = b.applied = false;
        a.friendSince = b.friendSince = now;
        if (remark != null && !remark.isEmpty()) {
            a.remark = remark;
        }
        a.label = label;
        send(1004, accepter, applicant.uid, mapOf("procesType", 1));
    }

    private void afterAgree(User me, Params p) {
        Edge e = friendEdge(me, need(p, "remoteUid"));
        e.remark = p.str("remarkName", e.remark);
        e.label = p.num("friendLabel", e.label);
    }

    private void setFlag(User me, Params p, boolean on) {
        String other = user(need(p, "remoteUid")).uid;
        int type = p.num("relationType", 0);
        if (type == 1 && !on) {
            // removing a friend ends it on both sides
            edge(me.uid, other).friend = false;
            edge(other, me.uid).friend = false;
        } else if (on) {
            edge(me.uid, other).flags.add(type);
        } else {
            edge(me.uid, other).flags.remove(type);
        }
    }

    private void batch(User me, Params p) {
        int type = p.num("relationType", 0);
        for (String uid : p.list("batchAddUserList")) {
            edge(me.uid, uid).flags.add(type);
        }
        for (String uid : p.list("batchDeleteUserList")) {
            edge(me.uid, uid).flags.remove(type);
        }
    }

    private List<User> relationList(User me, int type, List<String> types) {
        if (!types.isEmpty()) {
            // the list the app sends names the relation types it asks for (e.g. 2, the applications), in its order
            return types.stream().flatMap(t -> relationList(me, Integer.parseInt(t), List.of()).stream()).distinct()
                    .collect(Collectors.toList());
        }
        if (type == 1) {
            return friends(me.uid);
        }
        if (type == 2) {
            // requests waiting for me
            return users.values().stream().filter(u -> peek(u.uid, me.uid).applied).collect(Collectors.toList());
        }
        return edges.getOrDefault(me.uid, Map.of()).entrySet().stream().filter(e -> e.getValue().flags.contains(type))
                .map(e -> users.get(e.getKey())).filter(u -> u != null).collect(Collectors.toList());
    }

    private Map<String, Object> relationDto(User me, User other) {
        Edge mine = peek(me.uid, other.uid);
        Edge theirs = peek(other.uid, me.uid);
        long common = commonFriends(me, other);
        return mapOf("friend", mine.friend, "friendApplied", mine.applied, "friendApply", mine.applied,
                "remarkName", mine.remark, "hideFeed", mine.flags.contains(HIDE_FEED),
                "hiddenFeed", theirs.flags.contains(HIDE_FEED), "passFeed", mine.flags.contains(PASS_FEED),
                "auditFeed", mine.flags.contains(AUDIT_FEED), "block", mine.flags.contains(BLOCK),
                "blocked", theirs.flags.contains(BLOCK), "applyText", theirs.applied ? theirs.applyText : "",
                "desc", common > 0 ? common + "位共同好友" : "", "upperDesc", theirs.applied ? theirs.applyText : "",
                "canDing", mine.friend, "friendLabel", mine.label);
    }

    private long commonFriends(User a, User b) {
        Set<String> mine = friends(a.uid).stream().map(u -> u.uid).collect(Collectors.toSet());
        return friends(b.uid).stream().filter(u -> mine.contains(u.uid)).count();
    }

    private Map<String, Object> relationInfo(User me, User u) {
        return mapOf("avatar", u.avatar, "nickname", u.nickname, "nickMack", peek(me.uid, u.uid).remark,
                "phone", me.addressBook.contains(u.phone) ? u.phone : null, "userId", u.uid,
                "commonFriend", commonFriends(me, u), "md5Msg", md5(u.phone), "userRelationDTO", relationDto(me, u));
    }

    private List<User> recommend(User me) {
        return users.values().stream()
                .filter(u -> !u.uid.equals(me.uid) && !peek(me.uid, u.uid).friend && !me.removedRecommends.contains(u.uid)
                        && !peek(u.uid, me.uid).flags.contains(BLOCK) && !peek(me.uid, u.uid).flags.contains(BLOCK))
                .sorted(Comparator.comparing((User u) -> !me.addressBook.contains(u.phone))
                        .thenComparing(u -> -commonFriends(me, u)))
                .collect(Collectors.toList());
    }

    private Map<String, Object> recommendItem(User me, User u) {
        return mapOf("userId", u.uid, "nickname", u.nickname, "avatar", u.avatar, "userRelationDTO", relationDto(me, u),
                "md5Msg", md5(u.phone));
    }

    private List<Object> search(User me, String q) {
        return users.values().stream()
                .filter(u -> !u.uid.equals(me.uid) && (q.equals(u.phone) || q.equals(u.uid) || (!q.isEmpty() && u.nickname.contains(q))))
                .map(u -> relationInfo(me, u)).collect(Collectors.toList());
    }

    private List<Object> byPhones(User me, List<String> phones) {
        return users.values().stream().filter(u -> !u.uid.equals(me.uid) && phones.contains(u.phone))
                .map(u -> relationInfo(me, u)).collect(Collectors.toList());
    }

    /** The app sends the numbers comma-joined in one field. */
    private void syncAddressBook(User me, List<String> phones) {
        for (String joined : phones) {
            for (String phone : joined.split(",")) {
                if (!phone.isEmpty()) {
                    me.addressBook.add(phone);
                }
            }
        }
    }

    private List<String> unregistered(User me) {
        Set<String> known = users.values().stream().map(u -> u.phone).collect(Collectors.toSet());
        return me.addressBook.stream().filter(ph -> !known.contains(ph)).collect(Collectors.toList());
    }

    private Object identityCounts(User me) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Tab 0 is the add-friend page; the label seats follow.
        out.add(mapOf("id", 0, "count", friends(me.uid).size(), "name", "好友", "select", false,
                "clickCountIcon", "", "countIcon", ""));
        for (int i = 0; i < LABELS.length; i++) {
            int id = i + 1;
            out.add(mapOf("id", id, "count", byIdentity(me, id).size(), "name", LABELS[i], "select", false,
                    "clickCountIcon", "", "countIcon", ""));
        }
        return out;
    }

    private List<User> byIdentity(User me, int id) {
        return friends(me.uid).stream().filter(u -> peek(me.uid, u.uid).label == id).collect(Collectors.toList());
    }

    private Map<String, Object> identityItem(User me, User u) {
        Edge e = peek(me.uid, u.uid);
        return mapOf("friendLabel", e.label, "friendSource", e.applySource, "userAccountDTO", account(u), "type", 0, "remark", e.remark);
    }

    private Object offlineFriends(User me) {
        List<User> added = friends(me.uid).stream().filter(u -> peek(me.uid, u.uid).friendSince > me.offlineCheck)
                .collect(Collectors.toList());
        me.offlineCheck = clock;
        return mapOf("friendDetailList", added.stream().map(u -> mapOf("userId", u.uid, "nickname", u.nickname, "avatar", u.avatar))
                .collect(Collectors.toList()), "friendList", added.stream().map(u -> u.uid).collect(Collectors.toList()));
    }

    private void ding(User me, List<String> uids) {
        for (String uid : uids) {
            if (peek(me.uid, uid).friend) {
                send(1007, me, uid, mapOf());
            }
        }
    }

    // ---- feeds

    private Comparator<Feed> newestFirst() {
        return Comparator.comparingLong((Feed f) -> f.created).reversed();
    }

    private boolean canSee(User me, Feed f) {
        if (f.author.equals(me.uid)) {
            return true;
        }
        Integer status = f.recipients.get(me.uid);
        return status != null && status != 2 && !f.removedBy.contains(me.uid)
                && !peek(f.author, me.uid).flags.contains(HIDE_FEED) && !peek(me.uid, f.author).flags.contains(BLOCK);
    }

    private Feed visibleFeed(User me, String feedId) {
        Feed f = feedId == null ? null : feeds.get(feedId);
        if (f == null || !canSee(me, f)) {
            throw new ApiError(100102, "feed not found");
        }
        return f;
    }

    private List<Feed> homeFeeds(User me) {
        return feeds.values().stream()
                .filter(f -> canSee(me, f) && (f.author.equals(me.uid) || f.recipients.get(me.uid) == 1))
                .sorted(newestFirst()).collect(Collectors.toList());
    }

    private List<Feed> userFeeds(User me, User who, int feedType) {
        // 1: what they uploaded; otherwise what they were shared and passed
        return feeds.values().stream()
                .filter(f -> canSee(me, f) && (feedType == 1 ? f.author.equals(who.uid) : Integer.valueOf(1).equals(f.recipients.get(who.uid))))
                .sorted(newestFirst()).collect(Collectors.toList());
    }

    private Feed upload(User me, Params p, List<String> to) {
        Feed f = new Feed();
        f.id = "f" + (feeds.size() + 1) + "_" + me.uid;
        f.author = me.uid;
        f.pictures = new ArrayList<>(p.list("pictureList"));
        f.source = p.num("pictureSource", 0);
        f.type = p.num("pictureType", 0);
        f.desc = p.str("pictureDesc", "");
        f.created = System.currentTimeMillis() + (++clock);
        feeds.put(f.id, f);
        for (String uid : to) {
            if (!users.containsKey(uid) || uid.equals(me.uid) || peek(uid, me.uid).flags.contains(BLOCK)) {
                continue;
            }
            boolean auto = peek(uid, me.uid).flags.contains(PASS_FEED);
            f.recipients.put(uid, auto ? 1 : 0);
            if (auto) {
                f.passTimes.put(uid, f.created);
            }
            send(1002, me, uid, mapOf("feedId", f.id, "picture", first(f.pictures), "originPicture", first(f.pictures),
                    "pictures", f.pictures, "shareTime", f.created, "acceptStatus", auto ? 1 : 0, "pictureDesc", f.desc,
                    "voluntarilyPassed", false));
        }
        return f;
    }

    private Object uploadToShareList(User me, Params p) {
        List<String> to = new ArrayList<>(p.list("friendList"));
        to.addAll(p.list("mayKnowList"));
        Feed f = upload(me, p, to);
        for (String phone : p.list("phoneList")) {
            Map<String, Object> r = mapOf("phone", phone, "feedId", f.id);
            reportRecord("smsInvite", me, r);
        }
        return null;
    }

    private Object handPass(User me, Params p) {
        Feed f = feeds.get(need(p, "feedId"));
        if (f == null || !f.recipients.containsKey(me.uid)) {
            throw new ApiError(100102, "feed not shared with you");
        }
        boolean pass = p.num("shareStatus", 1) == 1;
        boolean first = f.recipients.get(me.uid) == 0;
        f.recipients.put(me.uid, pass ? 1 : 2);
        if (pass) {
            f.passTimes.put(me.uid, System.currentTimeMillis());
            f.voluntarily.add(me.uid);
            if (first) {
                send(1005, me, f.author, mapOf("feedId", f.id, "picture", first(f.pictures), "originPicture",
                        first(f.pictures), "pictures", f.pictures, "passTime", f.passTimes.get(me.uid), "passStatus", 1));
            }
        }
        return mapOf("windowUp", pass && !peek(me.uid, f.author).friend,
                "reminder", pass && !peek(me.uid, f.author).flags.contains(PASS_FEED));
    }

    private Object passStatus(User me, List<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            Feed f = feeds.get(id);
            Integer status = f == null ? null : f.recipients.get(me.uid);
            out.add(mapOf("feedId", id, "status", status == null ? -1 : status,
                    "voluntarilyPassed", f != null && f.voluntarily.contains(me.uid)));
        }
        return out;
    }

    private Object relationByFeed(User me, Params p) {
        Feed f = visibleFeed(me, need(p, "feedId"));
        List<Object> data = f.recipients.entrySet().stream().filter(e -> users.containsKey(e.getKey())).map(e -> {
            User u = users.get(e.getKey());
            return (Object) mapOf("avatar", u.avatar, "nickname", u.nickname, "userId", u.uid, "sharePass", e.getValue(),
                    "state", 1, "userRelationDTO", relationDto(me, u));
        }).collect(Collectors.toList());
        return mapOf("data", data, "authorId", f.author, "time", f.created, "feedId", f.id);
    }

    private void deleteFeed(User me, String feedId) {
        Feed f = feeds.get(feedId);
        if (f == null || !f.author.equals(me.uid)) {
            throw new ApiError(100102, "not your feed");
        }
        feeds.remove(feedId);
    }

    private Map<String, Object> feedItem(Feed f, User me) {
        User author = users.get(f.author);
        String friendId = f.recipients.containsKey(me.uid) ? me.uid
                : f.recipients.entrySet().stream().filter(e -> e.getValue() == 1).map(Map.Entry::getKey).findFirst().orElse("");
        User friend = users.get(friendId);
        List<String> emoticons = f.comments.stream().filter(c -> c.contentType == 2 && users.containsKey(c.from))
                .map(c -> users.get(c.from).avatar).collect(Collectors.toList());
        return mapOf("authorAvatar", author == null ? "" : author.avatar, "authorId", f.author,
                "authorName", author == null ? "" : author.nickname, "commentNum", f.comments.size() - emoticons.size(),
                "emoticonList", emoticons, "emoticonNum", emoticons.size(), "feedId", f.id,
                "friendAvatar", friend == null ? "" : friend.avatar, "friendId", friendId, "friendLocation", "",
                "friendName", friend == null ? "" : friend.nickname,
                "passTime", f.passTimes.getOrDefault(me.uid, f.created), "createTime", f.created,
                "pictureList", f.pictures, "shareNum", f.recipients.size() + f.thirdShares, "pictureSource", f.source,
                "pictureType", f.type, "authorRemarkName", peek(me.uid, f.author).remark,
                "friendRemarkName", friend == null ? null : peek(me.uid, friend.uid).remark,
                "sharePass", f.recipients.getOrDefault(me.uid, 1));
    }

    private Object widgetCover(User me) {
        Feed f = homeFeeds(me).stream().filter(x -> !x.author.equals(me.uid)).findFirst().orElse(null);
        if (f == null) {
            return null;
        }
        User friend = users.get(f.author);
        return mapOf("feedId", f.id, "pictureList", f.pictures, "feedComponentType", f.type, "pictureDesc", f.desc,
                "friendUid", friend.uid, "friendNickname", friend.nickname, "friendRemarkName", peek(me.uid, friend.uid).remark,
                "friendAvatar", friend.avatar, "newFeedFlag", f.passTimes.getOrDefault(me.uid, 0L) >= me.offlineCheck);
    }

    private List<Map<String, Object>> cueUsers(User me, User who) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (User f : friends(who.uid)) {
            long count = feeds.values().stream().filter(x -> x.author.equals(who.uid) && x.recipients.containsKey(f.uid)).count();
            if (count > 0) {
                out.add(mapOf("uid", f.uid, "nickname", f.nickname, "remark", peek(me.uid, f.uid).remark, "avatar", f.avatar, "count", count));
            }
        }
        return out;
    }

    private Object beforeTakePhoto(User me) {
        int n = friends(me.uid).size();
        return mapOf("takePhotoText", n > 0 ? n + "位好友在等你的照片" : "拍一张照片，邀请好友来看", "hasFriend", n > 0);
    }

    // ---- comments and emoji

    private Feed commentFeed(User me, Params p) {
        return visibleFeed(me, p.str("feedUidId", p.str("feedIdUid")));
    }

    private void addComment(User me, Params p) {
        Feed f = commentFeed(me, p);
        Comment c = new Comment();
        c.id = "c" + (++clock);
        c.from = me.uid;
        c.to = p.str("toUid", f.author);
        c.contentType = p.num("contentType", 1);
        c.commentType = p.num("commentType", 1);
        c.content = p.str("content", "");
        c.emoji = me.emojis.stream().filter(e -> e.get("emojiId").equals(p.str("emojiId"))).map(e -> (String) e.get("oldPicture"))
                .findFirst().orElse("");
        c.time = System.currentTimeMillis();
        f.comments.add(c);
        for (String uid : new LinkedHashSet<>(List.of(f.author, c.to))) {
            if (!uid.equals(me.uid)) {
                User feedUser = users.get(c.to);
                send(1003, me, uid, mapOf("picture", first(f.pictures), "originPicture", first(f.pictures),
                        "pictures", f.pictures, "createTime", f.created, "content", c.content, "contentType", c.contentType,
                        "commentId", c.id, "commentType", c.commentType, "feedUidId", f.id, "feedUserUid", c.to,
                        "feedUserName", feedUser == null ? "" : feedUser.nickname));
            }
        }
    }

    private void delComment(User me, Params p) {
        Feed f = commentFeed(me, p);
        if (!f.comments.removeIf(c -> c.id.equals(p.str("commentId")) && (c.from.equals(me.uid) || f.author.equals(me.uid)))) {
            throw new ApiError(100102, "comment not found");
        }
    }

    private List<Comment> comments(User me, Params p) {
        int type = p.num("contentType", 0);
        return commentFeed(me, p).comments.stream().filter(c -> type == 0 || c.contentType == type).collect(Collectors.toList());
    }

    private Map<String, Object> commentItem(User me, Comment c) {
        User to = users.get(c.to);
        return mapOf("userAccountDTO", account(users.getOrDefault(c.from, new User())),
                "toUserAccountDTO", to == null ? mapOf("userId", c.to) : account(to), "createTime", c.time,
                "commentType", c.commentType, "contentType", c.contentType, "content", c.content, "commentId", c.id, "emoji", c.emoji);
    }

    private void addEmoji(User me, Params p, String base) {
        // the app hands on the uploaded photo's URL (the upload's "uri", files/<guid>.jpg) as the guid
        String guid = need(p, "guid").replaceAll("^.*/files/(.*)\\.jpg$", "$1");
        if (!guids.containsKey(guid)) {
            throw new ApiError(100102, "unknown guid");
        }
        String url = base + "files/" + guid + ".jpg";
        me.emojis.add(mapOf("emojiId", "e" + (++clock), "oldPicture", url, "newPicture", url, "position", p.num("position", me.emojis.size())));
    }

    private void delEmoji(User me, Params p) {
        String id = p.str("emojiId");
        int position = p.num("position", -1);
        me.emojis.removeIf(e -> id != null ? id.equals(e.get("emojiId")) : e.get("position").equals(position));
    }

    // ---- invites

    private Object inviteCards(User me, int num) {
        return feeds.values().stream().filter(f -> f.author.equals(me.uid) && !f.pictures.isEmpty()).sorted(newestFirst()).limit(num)
                .map(f -> mapOf("id", f.id, "innerDesc", f.desc, "baseMap", f.pictures.get(0))).collect(Collectors.toList());
    }

    private Object feedInvite(User me, Params p, String base) {
        Invite i = new Invite();
        i.code = Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits()) % 2_176_782_336L);
        i.uid = me.uid;
        i.type = p.num("inviteType", 0);
        i.way = p.num("inviteWay", 0);
        i.source = p.num("inviteSource", 0);
        i.feedId = p.str("feedId", p.str("cardId"));
        if (i.feedId == null && !p.list("pictureList").isEmpty()) {
            i.feedId = upload(me, p, List.of()).id;
        }
        invites.put(i.code, i);
        Feed f = i.feedId == null ? null : feeds.get(i.feedId);
        return mapOf("inviteCode", i.code, "gotoUrl", base + "invite?inviteCode=" + i.code, "inviteTitle", me.nickname + "邀请你",
                "inviteDesc", f == null ? "" : f.desc, "invitePicture", f == null || f.pictures.isEmpty() ? me.avatar : f.pictures.get(0),
                "inviteSource", i.source);
    }

    private Object joinInvite(User me, String code) {
        // The app passes the code as its clipboard form, "I-<code>".
        Invite i = invites.get(code.replaceFirst("^I-", "").toUpperCase());
        if (i == null || !users.containsKey(i.uid)) {
            throw new ApiError(100602, "invite code not found");
        }
        User inviter = users.get(i.uid);
        boolean wasFriend = peek(me.uid, inviter.uid).friend;
        if (!i.uid.equals(me.uid) && !i.joined.contains(me.uid)) {
            i.joined.add(me.uid);
            if (!wasFriend) {
                makeFriends(me, inviter, null, 0);
            }
        }
        Feed f = i.feedId == null ? null : feeds.get(i.feedId);
        if (f != null && !f.author.equals(me.uid)) {
            f.recipients.putIfAbsent(me.uid, 0);
        }
        User feedUser = f == null ? null : users.get(f.author);
        return mapOf("inviteUserDTO", invitee(me, inviter), "beInvitedUserDTO", invitee(me, me), "type", i.type,
                "inviteWay", i.way, "inviteSource", i.source,
                "feedFriended", feedUser != null && peek(me.uid, feedUser.uid).friend, "inviteFriended", wasFriend,
                "joinListFriended", i.joined.stream().allMatch(uid -> uid.equals(me.uid) || peek(me.uid, uid).friend),
                "feedId", i.feedId, "feedUserDTO", feedUser == null ? null : invitee(me, feedUser),
                "beInvitedUserDTOList", i.joined.stream().filter(users::containsKey).map(uid -> invitee(me, users.get(uid))).collect(Collectors.toList()),
                "beInvitedUserCount", i.joined.size());
    }

    private Map<String, Object> invitee(User me, User u) {
        return mapOf("userId", u.uid, "nickname", u.nickname, "avatar", u.avatar, "remarkName", peek(me.uid, u.uid).remark);
    }

    // ---- uploads and reports

    private Object guid(User me, String base) {
        String guid = UUID.randomUUID().toString().replace("-", "");
        guids.put(guid, me.uid);
        return mapOf("guidId", guid, "uploadUrl", base + "popfeed/user/auth/upload");
    }

    private Object uploadImage(User me, Params p, String base) {
        String guid = need(p, "guid");
        if (!me.uid.equals(guids.get(guid))) {
            throw new ApiError(100102, "unknown guid");
        }
        String data = need(p, "data");
        byte[] bytes = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
        files.put(guid + ".jpg", bytes);
        return mapOf("uri", base + "files/" + guid + ".jpg");
    }

    private Object report(String kind, User me, Params p) {
        reportRecord(kind, me, strings(p));
        return null;
    }

    private void reportRecord(String kind, User me, Map<String, ?> fields) {
        Map<String, Object> r = new LinkedHashMap<>(fields);
        r.put("kind", kind);
        r.put("reporter", me == null ? null : me.uid);
        reports.add(r);
    }

    // ---- helpers

    /** Queues a system message about `from` for toUid: data holds the sender's fields and content. */
    private void send(int type, User from, String toUid, Map<String, Object> content) {
        Message m = new Message();
        m.id = "m-" + (++clock);
        m.to = toUid;
        m.time = System.currentTimeMillis();
        Map<String, Object> data = mapOf("uid", from.uid, "nickname", from.nickname, "avatar", from.avatar,
                "remarkName", peek(toUid, from.uid).remark, "ts", m.time);
        data.putAll(content);
        m.body = mapOf("arg1", type, "data", Backend.GSON.toJson(data));
        messages.computeIfAbsent(toUid, k -> new ArrayList<>()).add(m);
        history.computeIfAbsent(toUid, k -> new ArrayList<>()).add(m);
    }

    private static String first(List<String> list) {
        return list.isEmpty() ? "" : list.get(0);
    }

    private User user(String uid) {
        User u = uid == null ? null : users.get(uid);
        if (u == null) {
            throw new ApiError(100102, "no such user");
        }
        return u;
    }

    private static String need(Params p, String key) {
        String v = p.str(key);
        if (v == null || v.isEmpty()) {
            throw new ApiError(400100, key + " missing");
        }
        return v;
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new java.math.BigInteger(1,
                    java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> account(User u) {
        return mapOf("userId", u.uid, "nickname", u.nickname, "avatar", u.avatar);
    }

    private static Map<String, String> strings(Params p) {
        Map<String, String> out = new LinkedHashMap<>();
        p.keySet().forEach(k -> out.put(k, p.str(k)));
        return out;
    }

    /** One page of a list: index is the offset to start at, the answer's index the offset of the next page. */
    private static <T> Map<String, Object> page(List<T> all, Params p, Function<T, ?> item) {
        int index = Math.max(0, p.num("index", 0));
        int limit = Math.max(1, p.num("limit", 20));
        List<Object> data = all.stream().skip(index).limit(limit).map(item).collect(Collectors.toList());
        int next = Math.min(all.size(), index + limit);
        return mapOf("data", data, "hasMore", next < all.size(), "index", next, "totalDataCount", all.size());
    }

    static Map<String, Object> mapOf(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
