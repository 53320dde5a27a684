package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The community server's API (/community/): the feed, posts, comments, topics and profiles. Calls
 * carry "Bearer <CommunityToken>". Lists come ten to a page. Uploaded files are served back under
 * community/media/ (BackendServer).
 */
public class CommunityApi extends Api {
    static final int PAGE = 10;
    /** The address a shared post links to; the app opens it in the post's detail screen. */
    static final String POST_LINK = "https://community.app.example/c/";

    public CommunityApi(Store store) {
        super(store);
        on("GET", "get_post_list", this::postList);
        on("POST", "create_post", this::createPost);
        on("POST", "upload_media", this::uploadMedia);
        on("GET", "get_post_detail/", request -> postDetail(request, me(request), "get_post_detail/"));
        on("GET", "get_post_detail_logout/", request -> postDetail(request, null, "get_post_detail_logout/"));
        on("POST", "like_dislike", this::likePost);
        on("POST", "post_save", this::savePost);
        on("POST", "post_abuse_community", this::reportPost);
        on("DELETE", "get_post", this::deletePost);
        on("GET", "get_post", this::deletePost);
        on("GET", "get_post_comment", request -> comments(request, me(request)));
        on("GET", "get_post_comment_logged_out", request -> comments(request, null));
        on("POST", "get_post_comment", this::addComment);
        on("POST", "post_like_dislike", this::likeComment);
        on("POST", "post_abuse_comment", this::reportComment);
        on("GET", "post_comment", this::deleteComment);
        on("GET", "post_likes", this::postLikers);
        on("GET", "comment_likes", this::commentLikers);
        on("GET", "tags", this::tags);
        on("GET", "search_tags", this::searchTags);
        on("PUT", "user_tags", this::followTags);
        on("GET", "get_user_detail", this::userDetail);
        on("POST", "follow_user", this::followUser);
        on("POST", "save_user_data", this::saveUserData);
        on("POST", "user_image", this::userImage);
        on("PUT", "notification_status", this::notificationStatus);
        on("GET", "child", this::child);
        on("POST", "child", this::addChild);
        on("PUT", "child", this::updateChild);
        on("DELETE", "child", this::deleteChild);
        on("GET", "get_comm_notifications", this::notices);
    }

    /**
     * The user whose community token the call carries; 512 for any other.
     */
    Store.User user(Request request) {
        Store.User user = store.byToken(request.auth);
        if (user == null || !request.auth.equals(user.communityToken)) {
            throw new Failure(512, "Your session has ended. Please log in again.");
        }
        return user;
    }

    Store.Member me(Request request) {
        return store.member(user(request));
    }

    // ---- Posts ----

    /**
     * A page of posts, newest first (top posts: most liked and discussed first), chosen by
     * PostType, TagId, PostUserId (author; the subscription for type subscription) and the words
     * of SearchKeyword. 400 when the page has none; 401 while the user's profile has no name.
     */
    JsonObject postList(Request request) {
        Store.Member me = me(request);
        if (me.user.name.isEmpty()) {
            throw new Failure(401, "Please complete your profile to join the conversation.");
        }
        String type = request.str("PostType");
        String tagId = request.str("TagId");
        String userKey = request.str("PostUserId");
        String[] words = request.str("SearchKeyword").trim().toLowerCase(Locale.ROOT).split("\\s+");
        Store.Member author = userKey.isEmpty() || type.equals("subscription") ? null : store.memberByIdOrAlias(userKey);
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post post : store.posts) {
            boolean shown = !post.reporters.contains(me)
                    && (tagId.isEmpty() || hasTag(post, tagId))
                    && (!type.equals("subscription") || post.subscriptionId.equals(userKey))
                    && (userKey.isEmpty() || type.equals("subscription") || (post.author == author && (!post.anonymous || author == me)))
                    && (!type.equals("saved") || post.savers.contains(me))
                    && (!type.equals("learning") || !post.learningId.isEmpty())
                    && (!type.equals("local_post") || (!me.user.city.isEmpty() && me.user.city.equalsIgnoreCase(post.author.user.city)))
                    && (!type.equals("new_post") || post.comments.isEmpty())
                    && containsAll(post, words);
            if (shown) {
                list.add(post);
            }
        }
        Collections.reverse(list);
        if (type.equals("top_post")) {
            list.sort((a, b) -> (b.likes.size() + b.comments.size()) - (a.likes.size() + a.comments.size()));
        }
        List<Store.Post> page = page(list, request);
        if (page.isEmpty()) {
            throw new Failure(400, "No posts yet.");
        }
        JsonArray data = new JsonArray();
        for (Store.Post post : page) {
            data.add(postJson(post, me, request));
        }
        return ok(data);
    }

    private static boolean hasTag(Store.Post post, String tagId) {
        for (Store.Tag tag : post.tags) {
            if (String.valueOf(tag.id).equals(tagId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsAll(Store.Post post, String[] words) {
        String text = post.content.toLowerCase(Locale.ROOT);
        for (Store.Tag tag : post.tags) {
            text += " " + tag.title.toLowerCase(Locale.ROOT);
        }
        for (String word : words) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps an uploaded file under a name of its own and answers that name with the TempId the app
     * gave the upload.
     */
    JsonObject uploadMedia(Request request) {
        me(request);
        Request.Upload upload = request.files.get("MediaFiles");
        if (upload == null || upload.bytes.length == 0) {
            throw new Failure(400, "No file was received.");
        }
        String name = store.nextId() + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.communityMedia.put(name, upload.bytes);
        JsonObject data = new JsonObject();
        data.addProperty("temp_id", request.str("TempId"));
        data.addProperty("file_name", name);
        return ok(data);
    }

    /**
     * A new post with the uploaded files PostMedia names and the topics PostTags names (new ones
     * are made). A post on a subscription wall or about a learning item keeps those too.
     */
    JsonObject createPost(Request request) {
        Store.Member me = me(request);
        Store.Post post = new Store.Post();
        post.content = request.str("PostContent").trim();
        for (String name : request.str("PostMedia").split(",")) {
            if (!name.isEmpty()) {
                if (!store.communityMedia.containsKey(name)) {
                    throw new Failure(400, "A file of this post was not uploaded.");
                }
                post.media.add(name);
            }
        }
        if (post.content.isEmpty() && post.media.isEmpty()) {
            throw new Failure(400, "Write something or attach a file.");
        }
        for (String title : request.str("PostTags").split(",")) {
            if (!title.trim().isEmpty()) {
                post.tags.add(store.tag(title.trim()));
            }
        }
        post.id = store.nextId();
        post.alias = "post-" + post.id;
        post.author = me;
        post.anonymous = "anonymous".equals(request.str("PostAs"));
        post.type = request.str("PostType");
        post.subscriptionId = request.str("SubscriptionsId");
        post.learningType = request.str("ItemType");
        post.learningId = request.str("ItemId");
        post.date = now();
        store.posts.add(post);
        // Work shared on a learning item is also among the item's shared work (LearningApi).
        for (String name : "share_work".equals(post.type) ? post.media : new ArrayList<String>()) {
            Store.SharedWork work = new Store.SharedWork();
            work.subscriptionId = post.subscriptionId;
            work.itemType = post.learningType;
            work.itemId = post.learningId;
            work.image = request.base + "media/" + name;
            store.sharedWorks.add(work);
        }
        return ok("Your post is shared with the community.");
    }

    JsonObject postDetail(Request request, Store.Member viewer, String prefix) {
        Store.Post post = post(rest(request, prefix)[0]);
        return ok(postJson(post, viewer, request));
    }

    JsonObject likePost(Request request) {
        Store.Member me = me(request);
        Store.Post post = post(request.str("PostId"));
        if ("like".equals(request.str("OpType"))) {
            if (post.likes.add(me)) {
                notify(post.author, me, "like", me.user.name + " liked your post", post);
            }
        } else {
            post.likes.remove(me);
        }
        JsonObject data = new JsonObject();
        data.addProperty("like", post.likes.contains(me) ? 1 : 0);
        data.addProperty("like_count", post.likes.size());
        return ok(data);
    }

    JsonObject savePost(Request request) {
        Store.Member me = me(request);
        Store.Post post = post(request.str("PostId"));
        if ("save".equals(request.str("OpType"))) {
            post.savers.add(me);
            return ok("Post saved.");
        }
        post.savers.remove(me);
        return ok("Post removed from your saved posts.");
    }

    JsonObject reportPost(Request request) {
        Store.Member me = me(request);
        post(request.str("PostId")).reporters.add(me);
        return ok("Thank you. The post is reported.");
    }

    /**
     * Only the author deletes a post.
     */
    JsonObject deletePost(Request request) {
        Store.Member me = me(request);
        Store.Post post = post(request.str("PostId"));
        if (post.author != me) {
            throw new Failure(400, "Only the author can delete this post.");
        }
        store.posts.remove(post);
        return ok("Post deleted.");
    }

    Store.Post post(String idOrAlias) {
        for (Store.Post post : store.posts) {
            if (idOrAlias.equals(String.valueOf(post.id)) || idOrAlias.equals(post.alias)) {
                return post;
            }
        }
        throw new Failure(400, "This post is no longer available.");
    }

    JsonObject postJson(Store.Post post, Store.Member viewer, Request request) {
        JsonObject json = new JsonObject();
        Store.User author = post.author.user;
        json.addProperty("post_id", String.valueOf(post.id));
        json.addProperty("post_alias", post.alias);
        json.addProperty("user_id", post.anonymous ? "" : String.valueOf(author.communityUserId));
        json.addProperty("user_alias", post.anonymous ? "" : post.author.alias);
        json.addProperty("user_name", post.anonymous ? "Anonymous" : author.name);
        json.addProperty("user_pic", post.anonymous ? "" : author.pic);
        json.addProperty("user_badge", post.anonymous ? "" : post.author.badge);
        json.addProperty("sub_details", post.anonymous ? "" : author.city);
        json.addProperty("post_as", post.anonymous ? "anonymous" : "user");
        json.addProperty("post_content", post.content);
        json.addProperty("post_date", post.date);
        json.addProperty("post_urls", "");
        json.addProperty("like_count", post.likes.size());
        json.addProperty("reply_count", post.comments.size());
        json.addProperty("is_liked", post.likes.contains(viewer) ? 1 : 0);
        json.addProperty("is_saved", post.savers.contains(viewer) ? 1 : 0);
        json.addProperty("allowed_delete", viewer != null && post.author == viewer ? 1 : 0);
        json.addProperty("allowed_report", viewer != null && post.author != viewer && !post.reporters.contains(viewer) ? 1 : 0);
        json.addProperty("share_data", (post.content + "\n" + POST_LINK + post.alias).trim());
        JsonArray images = new JsonArray();
        JsonArray videos = new JsonArray();
        JsonArray files = new JsonArray();
        for (String name : post.media) {
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
            JsonObject file = new JsonObject();
            file.addProperty("file_name", name.substring(name.indexOf('_') + 1));
            file.addProperty("file_ext", ext);
            file.addProperty("file_url", request.base + "media/" + name);
            file.addProperty("title", name.substring(name.indexOf('_') + 1));
            boolean image = ext.matches("jpe?g|png|gif|webp");
            boolean video = ext.equals("mp4");
            file.addProperty("file_type", image ? "image" : video ? "video" : "file");
            file.addProperty("video_thumbnail_url", "");
            (image ? images : video ? videos : files).add(file);
        }
        json.add("attached_images", images);
        json.add("attached_videos", videos);
        json.add("attached_files", files);
        JsonArray tags = new JsonArray();
        for (Store.Tag tag : post.tags) {
            JsonObject json1 = new JsonObject();
            json1.addProperty("title", tag.title);
            tags.add(json1);
        }
        json.add("post_tags", tags);
        if (!post.learningId.isEmpty()) {
            JsonObject learning = new JsonObject();
            learning.addProperty("item_id", post.learningId);
            learning.addProperty("item_type", post.learningType);
            // The catalogue's items have no picture of their own: their media is "", as on their cards.
            LearningCatalogue.Item item = store.catalogue.item(post.learningType, post.learningId);
            learning.addProperty("item_title", item == null ? "" : item.name);
            learning.addProperty("item_media", "");
            learning.addProperty("subscriptions_id", "");
            json.add("learning_post", learning);
        }
        JsonArray comments = new JsonArray();
        for (Store.Comment comment : post.comments.subList(0, Math.min(PAGE, post.comments.size()))) {
            comments.add(commentJson(post, comment, viewer));
        }
        json.add("comments", comments);
        return json;
    }

    // ---- Comments ----

    /**
     * A page of the post's comments, oldest first.
     */
    JsonObject comments(Request request, Store.Member viewer) {
        Store.Post post = post(request.str("PostId"));
        JsonArray data = new JsonArray();
        for (Store.Comment comment : page(post.comments, request)) {
            data.add(commentJson(post, comment, viewer));
        }
        return ok(data);
    }

    JsonObject addComment(Request request) {
        Store.Member me = me(request);
        Store.Post post = post(request.str("PostId"));
        Store.Comment comment = new Store.Comment();
        comment.content = request.str("CommentContent").trim();
        if (comment.content.isEmpty()) {
            throw new Failure(400, "Write a comment first.");
        }
        comment.id = store.nextId();
        comment.author = me;
        comment.date = now();
        post.comments.add(comment);
        notify(post.author, me, "comment", me.user.name + " commented on your post", post);
        JsonArray data = new JsonArray();
        data.add(commentJson(post, comment, me));
        return ok(data);
    }

    JsonObject likeComment(Request request) {
        Store.Member me = me(request);
        Store.Comment comment = comment(post(request.str("PostId")), request.str("CommentId"));
        if ("like".equals(request.str("OpType"))) {
            comment.likes.add(me);
        } else {
            comment.likes.remove(me);
        }
        return ok("Done.");
    }

    JsonObject reportComment(Request request) {
        Store.Member me = me(request);
        comment(post(request.str("PostId")), request.str("CommentId")).reporters.add(me);
        return ok("Thank you. The comment is reported.");
    }

    /**
     * The comment's author or the post's author deletes a comment.
     */
    JsonObject deleteComment(Request request) {
        Store.Member me = me(request);
        Store.Post post = post(request.str("PostId"));
        Store.Comment comment = comment(post, request.str("CommentId"));
        if (comment.author != me && post.author != me) {
            throw new Failure(400, "You cannot delete this comment.");
        }
        post.comments.remove(comment);
        return ok("Comment deleted.");
    }

    Store.Comment comment(Store.Post post, String id) {
        for (Store.Comment comment : post.comments) {
            if (id.equals(String.valueOf(comment.id))) {
                return comment;
            }
        }
        throw new Failure(400, "This comment is no longer available.");
    }

    JsonObject commentJson(Store.Post post, Store.Comment comment, Store.Member viewer) {
        JsonObject json = new JsonObject();
        boolean deletable = viewer != null && (comment.author == viewer || post.author == viewer);
        json.addProperty("comment_id", String.valueOf(comment.id));
        json.addProperty("post_id", String.valueOf(post.id));
        json.addProperty("user_id", String.valueOf(comment.author.user.communityUserId));
        json.addProperty("user_alias", comment.author.alias);
        json.addProperty("user_name", comment.author.user.name);
        json.addProperty("user_pic", comment.author.user.pic);
        json.addProperty("comment_content", comment.content);
        json.addProperty("date_commented", comment.date);
        json.addProperty("sub_details", comment.author.user.city);
        json.addProperty("like_count", comment.likes.size());
        json.addProperty("is_liked", comment.likes.contains(viewer) ? 1 : 0);
        json.addProperty("allowed_delete", deletable ? 1 : 0);
        json.addProperty("allowed_report", viewer != null && !deletable && !comment.reporters.contains(viewer) ? 1 : 0);
        return json;
    }

    JsonObject postLikers(Request request) {
        me(request);
        return ok(people(page(new ArrayList<>(post(request.str("PostId")).likes), request)));
    }

    JsonObject commentLikers(Request request) {
        me(request);
        String id = request.str("CommentId");
        for (Store.Post post : store.posts) {
            for (Store.Comment comment : post.comments) {
                if (id.equals(String.valueOf(comment.id))) {
                    return ok(people(page(new ArrayList<>(comment.likes), request)));
                }
            }
        }
        throw new Failure(400, "This comment is no longer available.");
    }

    static JsonArray people(List<Store.Member> members) {
        JsonArray data = new JsonArray();
        for (Store.Member member : members) {
            JsonObject json = new JsonObject();
            json.addProperty("user_id", String.valueOf(member.user.communityUserId));
            json.addProperty("user_alias", member.alias);
            json.addProperty("user_name", member.user.name);
            json.addProperty("user_pic", member.user.pic);
            data.add(json);
        }
        return data;
    }

    // ---- Topics ----

    /**
     * A page of topics; featured ones (IsFeatured=1) are those posts use, the most used first.
     */
    JsonObject tags(Request request) {
        Store.Member me = me(request);
        List<Store.Tag> list = new ArrayList<>();
        for (Store.Tag tag : store.tags) {
            if (!"1".equals(request.str("IsFeatured")) || postCount(tag) > 0) {
                list.add(tag);
            }
        }
        list.sort((a, b) -> postCount(b) - postCount(a));
        JsonArray data = new JsonArray();
        for (Store.Tag tag : page(list, request)) {
            JsonObject json = tagJson(tag);
            json.addProperty("is_followed", me.topics.contains(tag) ? "1" : "0");
            json.addProperty("featured_image", "");
            json.addProperty("featured_post_ids", "");
            data.add(json);
        }
        return ok(data);
    }

    /**
     * Topics whose title holds TagKeyword, as a paginator.
     */
    JsonObject searchTags(Request request) {
        me(request);
        String keyword = request.str("TagKeyword").toLowerCase(Locale.ROOT);
        List<Store.Tag> list = new ArrayList<>();
        for (Store.Tag tag : store.tags) {
            if (tag.title.toLowerCase(Locale.ROOT).contains(keyword)) {
                list.add(tag);
            }
        }
        JsonArray data = new JsonArray();
        for (Store.Tag tag : page(list, request)) {
            data.add(tagJson(tag));
        }
        JsonObject paginator = new JsonObject();
        paginator.addProperty("current_page", pageNo(request));
        paginator.addProperty("last_page", Math.max(1, (list.size() + PAGE - 1) / PAGE));
        paginator.add("data", data);
        return ok(paginator);
    }

    JsonObject followTags(Request request) {
        Store.Member me = me(request);
        JsonElement postTags = request.fields.get("PostTags");
        if (postTags == null || !postTags.isJsonArray()) {
            throw new Failure(400, "Choose a topic.");
        }
        for (JsonElement element : postTags.getAsJsonArray()) {
            String id = element.getAsJsonObject().get("tag_id").getAsString();
            Store.Tag tag = null;
            for (Store.Tag each : store.tags) {
                if (id.equals(String.valueOf(each.id))) {
                    tag = each;
                }
            }
            if (tag == null) {
                throw new Failure(400, "No such topic.");
            }
            if ("unfollow".equals(element.getAsJsonObject().get("request_type").getAsString())) {
                me.topics.remove(tag);
            } else {
                me.topics.add(tag);
            }
        }
        return ok("Topics updated.");
    }

    int postCount(Store.Tag tag) {
        int count = 0;
        for (Store.Post post : store.posts) {
            count += post.tags.contains(tag) ? 1 : 0;
        }
        return count;
    }

    static JsonObject tagJson(Store.Tag tag) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(tag.id));
        json.addProperty("tag_title", tag.title);
        json.addProperty("tag_slug", tag.title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"));
        json.addProperty("is_featured", "1");
        json.addProperty("date_added", tag.date);
        return json;
    }

    // ---- Profiles ----

    /**
     * Another member's profile by UserAlias, with whether the caller follows them; without it the
     * caller's own account with their children (child_data).
     */
    JsonObject userDetail(Request request) {
        Store.Member me = me(request);
        if (request.has("UserAlias")) {
            Store.Member member = store.memberByIdOrAlias(request.str("UserAlias"));
            if (member == null) {
                throw new Failure(400, "No such member.");
            }
            JsonObject json = new JsonObject();
            json.addProperty("user_id", String.valueOf(member.user.communityUserId));
            json.addProperty("user_alias", member.alias);
            json.addProperty("user_name", member.user.name);
            json.addProperty("user_pic", member.user.pic);
            json.addProperty("user_bio", member.user.bio);
            json.addProperty("user_city", member.user.city);
            json.addProperty("user_badge", member.badge);
            json.addProperty("follow", member == me ? "" : me.following.contains(member) ? "1" : "0");
            return ok(json);
        }
        JsonObject json = store.session(me.user);
        json.addProperty("UserBadge", me.badge);
        JsonArray children = new JsonArray();
        for (Store.Child child : store.children) {
            if (child.parent == me) {
                children.add(childJson(child));
            }
        }
        json.add("child_data", children);
        return ok(json);
    }

    JsonObject followUser(Request request) {
        Store.Member me = me(request);
        Store.Member member = store.memberByIdOrAlias(request.str("UserId"));
        if (member == null || member == me) {
            throw new Failure(400, "No such member.");
        }
        if ("unfollow".equals(request.str("OpType"))) {
            me.following.remove(member);
            return ok("Unfollowed.");
        }
        if (me.following.add(member)) {
            notify(member, me, "follow", me.user.name + " started following you", null);
        }
        return ok("Followed.");
    }

    /**
     * Completes a member's profile after joining: SessionKey must be the login (token, "Bearer"
     * or not) that the joining code opened, and UserOtp that code.
     */
    JsonObject saveUserData(Request request) {
        Store.User user = user(request);
        if (!request.str("SessionKey").replaceFirst("^Bearer ", "").equals(user.loginToken)
                || !request.str("UserOtp").equals(store.verifiedOtps.get(user.phone))) {
            throw new Failure(400, "Please verify your number again.");
        }
        if (!request.has("UserName")) {
            throw new Failure(400, "Please enter your name.");
        }
        user.name = request.str("UserName");
        user.email = request.str("UserEmailId");
        user.locality = request.str("UserLocation");
        user.city = request.str("UserCity");
        user.state = request.str("UserState");
        user.country = request.str("UserCountry");
        user.latLong = request.str("UserLatLong");
        user.pic = picture(request);
        user.isCommunity = "1";
        user.isLearning = "1";
        store.member(user);
        return ok(store.session(user));
    }

    JsonObject userImage(Request request) {
        Store.User user = user(request);
        user.pic = picture(request);
        JsonObject data = new JsonObject();
        data.addProperty("UserPic", user.pic);
        return ok(data);
    }

    /**
     * The uploaded UserProfilePic, kept and served like post media, or else UserProfilePicUrl.
     */
    String picture(Request request) {
        Request.Upload upload = request.files.get("UserProfilePic");
        if (upload != null && upload.bytes.length > 0) {
            String name = store.nextId() + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            store.communityMedia.put(name, upload.bytes);
            return request.base + "media/" + name;
        }
        return request.str("UserProfilePicUrl");
    }

    JsonObject notificationStatus(Request request) {
        user(request).pushCommunity = request.str("Status");
        return ok("Notification settings saved.");
    }

    // ---- Children ----

    JsonObject child(Request request) {
        JsonArray data = new JsonArray();
        data.add(childJson(child(me(request), request.str("ChildId"))));
        return ok(data);
    }

    JsonObject addChild(Request request) {
        Store.Child child = new Store.Child();
        child.parent = me(request);
        fillChild(child, request);
        child.id = store.nextId();
        store.children.add(child);
        return ok("Child added.");
    }

    JsonObject updateChild(Request request) {
        fillChild(child(me(request), request.str("ChildId")), request);
        return ok("Child details saved.");
    }

    JsonObject deleteChild(Request request) {
        store.children.remove(child(me(request), request.str("ChildId")));
        return ok("Child removed.");
    }

    private static void fillChild(Store.Child child, Request request) {
        if (!request.has("ChildName") || !request.has("ChildDOB")) {
            throw new Failure(400, "Enter the child's name and date of birth.");
        }
        child.name = request.str("ChildName");
        child.dob = request.str("ChildDOB");
        child.gender = request.str("ChildGender");
        child.className = request.str("ClassName");
    }

    Store.Child child(Store.Member parent, String id) {
        for (Store.Child child : store.children) {
            if (child.parent == parent && id.equals(String.valueOf(child.id))) {
                return child;
            }
        }
        throw new Failure(400, "No such child.");
    }

    static JsonObject childJson(Store.Child child) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(child.id));
        json.addProperty("child_name", child.name);
        json.addProperty("child_dob", child.dob);
        json.addProperty("child_gender", child.gender);
        json.addProperty("child_class", child.className);
        String age = "";
        try {
            Period period = Period.between(LocalDate.parse(child.dob), LocalDate.now());
            age = period.getYears() > 0 ? period.getYears() + " years" : period.getMonths() + " months";
        } catch (RuntimeException e) {
            // a date the server cannot read has no age
        }
        json.addProperty("child_age", age);
        return json;
    }

    // ---- Notifications ----

    /**
     * What others did to the member's posts and profile, newest first, as a paginator.
     */
    JsonObject notices(Request request) {
        Store.Member me = me(request);
        List<String[]> list = new ArrayList<>(me.notices);
        Collections.reverse(list);
        JsonArray data = new JsonArray();
        for (String[] notice : page(list, request)) {
            JsonObject json = new JsonObject();
            json.addProperty("notification_type", notice[0]);
            json.addProperty("notification_message", notice[1]);
            json.addProperty("user_pic", notice[2]);
            json.addProperty("post_id", notice[3]);
            json.addProperty("post_alias", notice[4]);
            json.addProperty("time_ago", MessengerApi.timeAgo(Long.parseLong(notice[5])));
            json.addProperty("notification_link", "");
            json.addProperty("comment_id", "");
            data.add(json);
        }
        JsonObject paginator = new JsonObject();
        paginator.addProperty("current_page", pageNo(request));
        paginator.addProperty("last_page", Math.max(1, (list.size() + PAGE - 1) / PAGE));
        paginator.add("data", data);
        return ok(paginator);
    }

    void notify(Store.Member to, Store.Member from, String type, String message, Store.Post post) {
        if (to != from) {
            to.notices.add(new String[]{type, message, from.user.pic, post == null ? "" : String.valueOf(post.id),
                    post == null ? "" : post.alias, String.valueOf(System.currentTimeMillis())});
        }
    }

    // ---- Helpers ----

    static int pageNo(Request request) {
        String page = request.str("page");
        return page.matches("\\d+") ? Math.max(1, Integer.parseInt(page)) : 1;
    }

    static <T> List<T> page(List<T> list, Request request) {
        int from = (pageNo(request) - 1) * PAGE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
