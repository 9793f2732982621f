package com.evtelix.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.*;

/** A stand-in for the app's backend, not the real server: answers ApiService from data.json, held in memory. */
public final class ApiServer {
    private static final Gson GSON = new Gson();
    private static final Map<String, Integer> cursors = new HashMap<>();
    private static final Map<String, String> q = new HashMap<>();
    private static HttpServer server;
    private static Data data;
    private static User user;

    /**
     * Calls stop first so a restart frees the port before binding again. It reloads data.json,
     * which discards all earlier changes, and wraps IOException as unchecked.
     */
    public static synchronized void start() {
        stop();
        try {
            // The drawable prefix is rewritten in the raw text before parsing, so any string value
            // holding it becomes an android.resource URI.
            data = GSON.fromJson(Files.readString(Path.of("stubs/server/data.json"))
                    .replace("@drawable/", "android.resource://com.evtelix.mypets/drawable/"), Data.class);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Clearing cursors makes every rotated batch begin again from its seed position.
        cursors.clear();
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        // q and user are static and rebuilt per request; no executor is set, so the default one
        // handles exchanges one at a time.
        q.clear();
        String raw = exchange.getRequestURI().getRawQuery();
        // Values are URL-decoded as UTF-8 but keys are not; a repeated key keeps its last value.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        // The token is matched against user ids, so a missing or unknown header acts as the first
        // user; data.users must not be empty.
        user = data.users.stream().filter(u -> u.id.equals(token)).findFirst().orElse(data.users.get(0));
        int status = 200;
        Object body;
        // Only Refusal maps to 400 with a message object; otherwise the body is whatever answer
        // yields, such as a list, an object or a bare number.
        try {
            body = answer(exchange.getRequestURI().getPath());
        } catch (Refusal refusal) {
            status = 400;
            body = obj("message", refusal.getMessage());
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        // The length is the UTF-8 byte count, which differs from the character count for the
        // Chinese messages.
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Object answer(String path) {
        return switch (path) {
            case "/books/ranking" -> page(ranking(num("type")));
            // time is epoch seconds, turned into an ISO weekday (1 Monday to 7 Sunday) in the
            // server's default zone; for example, 0 in UTC is Thursday, 4.
            case "/books/update" -> page(filter(b -> b.updateDay == Instant.ofEpochSecond(num("time"))
                    .atZone(ZoneId.systemDefault()).getDayOfWeek().getValue()));
            // Case-insensitive substring match over name, author and every tag.
            case "/books/search" -> page(filter(b -> Stream.concat(Stream.of(b.name, b.author), b.tags.stream())
                    .anyMatch(s -> s.toLowerCase().contains(q.get("keyword").toLowerCase()))));
            case "/book/detail" -> {
                Book book = book(num("id"));
                // The book is serialised by Gson and the chapter list, the chapter count and
                // whether the current user shelved it are then added.
                yield with(book, "chapterList", IntStream.rangeClosed(1, book.chapters.size()).mapToObj(i -> chapter(book, i)).toList(),
                        "chapterIndex", book.chapters.size(), "favorite", user.shelf.contains(book.id));
            }
            case "/book/like" -> {
                Book book = book(num("id"));
                // Books sharing at least one tag, the book itself excluded, rotated under a
                // per-book key so that repeated calls move through them.
                yield rotate(filter(b -> b != book && !Collections.disjoint(b.tags, book.tags)), "like" + book.id, 0);
            }
            case "/shelf/toggle" -> {
                Book book = book(num("id"));
                // Toggling removes or adds the book and reports 0 or 1. A newly shelved book goes
                // to the front and its favorites count follows.
                if (user.shelf.remove(book.id)) {
                    book.favorites--;
                    yield 0;
                }
                user.shelf.add(0, book.id);
                book.favorites++;
                yield 1;
            }
            case "/shelf" -> page(byIds(user.shelf));
            case "/home" -> home();
            // The cursor starts at the value home seeded, and (pn - 1) * ps is added to it. With
            // size 6, ps 3, pn 1 and 10 ids, the call returns ids 6 to 8 and stores 9.
            case "/home/batch" -> rotate(byIds(section().ids), "group" + num("groupId"), (int) ((num("pn") - 1) * num("ps")));
            case "/home/group" -> page(byIds(section().ids));
            case "/welfare" -> welfare();
            case "/welfare/signin" -> {
                // Set.add returns false when today is already present, which refuses a second
                // sign-in. day is computed after adding, so it counts today.
                check(user.signedDates.add(LocalDate.now()), "今天已经签到过了");
                int day = roundDays();
                earn("签到奖励", data.signInRewards.get(day - 1));
                yield obj("day", day, "coins", data.signInRewards.get(day - 1), "signed", true);
            }
            case "/welfare/task/claim" -> {
                Task task = find(Stream.concat(data.newbieTasks.stream(), data.dailyTasks.stream()), t -> t.id == num("id"), "任务不存在");
                int status = taskStatus(task);
                // Only status 1 (done, not yet claimed) can be claimed; 0 and 2 each get their own
                // message.
                check(status == 1, status == 0 ? "任务还没有完成" : "奖励已经领取过了");
                user.claimed.add(taskKey(task));
                earn("任务奖励：" + task.name, task.coins);
                yield taskJson(task);
            }
            case "/welfare/prize/exchange" -> {
                Prize prize = find(data.prizes.stream(), p -> p.id == num("id"), "奖品不存在");
                // The cost goes through earn as a negative amount so that it shows in the records.
                // Kinds other than card and ticket become a coupon expiring 30 days later, in
                // epoch seconds.
                check(user.coins >= prize.cost, "金豆不足，无法兑换");
                earn("兑换" + prize.name, -prize.cost);
                switch (prize.kind) {
                    case "card" -> user.signInCards++;
                    case "ticket" -> user.tickets++;
                    default -> user.coupons.add(obj("name", prize.name, "amount", prize.amount, "condition", "满30元可用",
                            "expireTime", Instant.now().getEpochSecond() + 30 * 86400));
                }
                yield prize;
            }
            case "/welfare/records" -> page(user.records);
            case "/account/login" -> {
                // Phone and password must both match; the returned token is the user id, which
                // handle later compares with Authorization.
                User found = find(data.users.stream(), u -> q.get("phone").equals(u.phone) && q.get("password").equals(u.password),
                        "手机号或密码错误");
                yield userJson(found, found.id);
            }
            case "/account/friends" -> data.users.stream().filter(u -> user.friends.contains(u.id)).map(u -> userJson(u, null)).toList();
            case "/account/coupons" -> user.coupons;
            case "/vip/packages" -> data.vipPackages;
            // A chapter id is book.id * 100 + index, so 1203 means book 12, chapter 3; ids stay
            // distinct only while a book has fewer than 100 chapters.
            case "/chapter/unlock" -> {
                long id = num("id");
                Book book = book(id / 100);
                int index = find(IntStream.rangeClosed(1, book.chapters.size()).boxed(), i -> book.id * 100 + i == id, "章节不存在");
                Chapter chapter = book.chapters.get(index - 1);
                // Free or already unlocked chapters cost nothing. way 2 spends a reading ticket
                // and any other way spends coins.
                if (chapter.locked && !user.unlocked.contains(id)) {
                    if (num("way") == 2) {
                        check(user.tickets > 0, "阅读券不足");
                        user.tickets--;
                    } else {
                        check(user.coins >= chapter.price, "金豆不足，快去福利中心赚金豆吧");
                        earn("解锁" + book.name + " 第" + index + "话", -chapter.price);
                    }
                    user.unlocked.add(id);
                }
                yield chapter(book, index);
            }
            default -> throw new Refusal("接口不存在");
        };
    }

    private static JsonObject obj(Object... pairs) {
        // Takes alternating key and value arguments, so pairs must have even length.
        return with(null, pairs);
    }

    private static JsonObject with(Object base, Object... pairs) {
        // Gson skips transient fields of base; a pair whose key matches a serialised field
        // replaces that field.
        JsonObject json = base == null ? new JsonObject() : GSON.toJsonTree(base).getAsJsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            json.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return json;
    }

    private static long num(String key) {
        // A missing key reaches parseLong as null and throws NumberFormatException, not Refusal.
        return Long.parseLong(q.get(key));
    }

    private static void check(boolean ok, String message) {
        if (!ok) {
            throw new Refusal(message);
        }
    }

    private static <T> T find(Stream<T> items, Predicate<T> predicate, String message) {
        return items.filter(predicate).findFirst().orElseThrow(() -> new Refusal(message));
    }

    private static <T> List<T> page(List<T> list) {
        // pn is 1-based, so pn 2 with ps 10 gives items 10 to 19; a page past the end is empty.
        return list.stream().skip((num("pn") - 1) * num("ps")).limit(num("ps")).toList();
    }

    private static <T> List<T> rotate(List<T> list, String key, int skip) {
        // Indices wrap modulo the list size. With 5 items, cursor 3 and ps 3, the call returns 3,
        // 4, 0 and stores 1. Math.max avoids dividing by zero on an empty list.
        int start = cursors.getOrDefault(key, 0) + skip;
        int ps = (int) num("ps");
        cursors.put(key, (start + ps) % Math.max(list.size(), 1));
        return IntStream.range(0, Math.min(ps, list.size())).mapToObj(i -> list.get((start + i) % list.size())).toList();
    }

    private static List<Book> ranking(long type) {
        // Only types 1 to 4 give books, and type 3 keeps finished ones. Negated keys sort
        // descending: createTime for 2, favorites for 4, views for 1 and 3.
        return data.books.stream().filter(b -> type > 0 && type < 5 && (type != 3 || b.finished)).sorted(Comparator.comparingLong(
                (Book b) -> type == 2 ? -b.createTime : type == 4 ? -b.favorites : -b.views)).toList();
    }

    private static List<Book> filter(Predicate<Book> predicate) {
        return data.books.stream().filter(predicate).toList();
    }

    private static List<Book> byIds(List<Long> ids) {
        return ids.stream().map(ApiServer::book).toList();
    }

    private static Book book(long id) {
        return find(data.books.stream(), b -> b.id == id, "这部漫画不存在");
    }

    private static Section section() {
        return find(data.home.stream(), s -> s.groupId == num("groupId"), "分组不存在");
    }

    private static JsonObject userJson(User u, String token) {
        return obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "token", token);
    }

    private static JsonObject chapter(Book book, int index) {
        long id = book.id * 100 + index;
        Chapter chapter = book.chapters.get(index - 1);
        // locked turns false once the current user has unlocked that chapter id.
        return obj("id", id, "index", index, "name", chapter.name, "price", chapter.price,
                "locked", chapter.locked && !user.unlocked.contains(id));
    }

    /**
     * Mutates the shared sections before serialising. Grid sections seed their rotation cursor at
     * size and take the first size ids. Ranking sections take the top three, so each ranking type
     * needs at least three books.
     */
    private static JsonObject home() {
        for (Section s : data.home) {
            if (s.rankings == null) {
                cursors.put("group" + s.groupId, s.size);
                s.books = byIds(s.ids.subList(0, s.size));
                s.hasMore = s.ids.size() > s.size;
            } else {
                s.rankings.forEach(r -> r.books = ranking(r.type).subList(0, 3));
            }
        }
        return obj("sections", data.home);
    }

    private static JsonObject welfare() {
        // The client's runningTime is stored for taskStatus; it is compared with minutes * 60, so
        // it is taken as seconds.
        user.runningTime = num("runningTime");
        LocalDate today = LocalDate.now();
        int round = roundDays();
        return obj("coins", user.coins, "signIn", user.signedDates.contains(today), "signInDays", user.signedDates.size(),
                "signInCards", user.signInCards, "unsignInDays", IntStream.range(1, today.getDayOfWeek().getValue())
                        .filter(i -> !user.signedDates.contains(today.minusDays(i))).count(),
                "signInTasks", IntStream.range(0, 7)
                        .mapToObj(i -> obj("day", i + 1, "coins", data.signInRewards.get(i), "signed", i < round)).toList(),
                "newbieTasks", data.newbieTasks.stream().map(ApiServer::taskJson).toList(),
                "dailyTasks", data.dailyTasks.stream().map(ApiServer::taskJson).toList(),
                "obtainedTaskCoins", data.dailyTasks.stream().filter(t -> taskStatus(t) == 2).mapToInt(t -> t.coins).sum(),
                "allTaskCoins", data.dailyTasks.stream().mapToInt(t -> t.coins).sum(), "prizes", data.prizes);
    }

    private static int roundDays() {
        int days = user.signedDates.size();
        // Position in a 7-day cycle: 7 dates including today give 7, while 7 dates without today
        // give 0, so the next sign-in earns day 1.
        return user.signedDates.contains(LocalDate.now()) ? (days - 1) % 7 + 1 : days % 7;
    }

    private static int taskStatus(Task task) {
        boolean done = switch (task.kind) {
            case "signin" -> user.signedDates.contains(LocalDate.now());
            case "shelf" -> !user.shelf.isEmpty();
            case "unlock" -> !user.unlocked.isEmpty();
            default -> user.runningTime >= task.minutes * 60L;
        };
        // 2 means claimed, 1 done but unclaimed and 0 not done.
        return user.claimed.contains(taskKey(task)) ? 2 : done ? 1 : 0;
    }

    private static String taskKey(Task task) {
        // Daily task keys carry today's date, so their claims lapse the next day; newbie tasks can
        // be claimed once.
        return task.id + (data.dailyTasks.contains(task) ? "@" + LocalDate.now() : "");
    }

    private static JsonObject taskJson(Task task) {
        return with(task, "status", taskStatus(task));
    }

    private static void earn(String title, int coins) {
        user.coins += coins;
        // Records are prepended, so the newest comes first.
        user.records.add(0, obj("title", title, "coins", coins, "time", Instant.now().getEpochSecond()));
    }

    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    /**
     * Gson fills these fields by name from data.json.
     */
    static class Data {
        List<Book> books;
        List<User> users;
        List<Integer> signInRewards;
        List<Task> newbieTasks, dailyTasks;
        List<Prize> prizes;
        List<Object> vipPackages;
        List<Section> home;
    }

    static class Book {
        long id, createTime;
        String name, author, coverImg, intro;
        List<String> tags;
        int views, favorites, updateDay;
        boolean finished;
        List<Chapter> chapters;
    }

    static class Chapter {
        String name;
        boolean locked;
        int price;
    }

    /**
     * Gson neither reads nor writes transient fields, so each starts empty on every start and
     * never appears in a reply.
     */
    static class User {
        String id, phone, password, nickname, avatar;
        int coins, tickets, signInCards;
        List<Long> shelf = new ArrayList<>();
        List<JsonObject> coupons = new ArrayList<>();
        List<String> friends = List.of();
        transient Set<LocalDate> signedDates = new HashSet<>();
        transient Set<String> claimed = new HashSet<>();
        transient Set<Long> unlocked = new HashSet<>();
        transient List<JsonObject> records = new ArrayList<>();
        transient long runningTime;
    }

    static class Task {
        long id;
        String name, summary, kind;
        int coins, minutes;
    }

    static class Prize {
        long id;
        String name, summary, icon, kind;
        int cost, amount;
    }

    static class Section {
        long groupId;
        String title;
        int layout, size;
        boolean hasMore;
        List<Long> ids;
        List<Book> books;
        /**
         * A section whose rankings is null is a book grid built from ids.
         */
        List<Ranking> rankings;
    }

    static class Ranking {
        int type;
        String title, icon;
        List<Book> books;
    }
}
