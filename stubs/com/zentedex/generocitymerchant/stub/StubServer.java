/*
 * Stand-in for the merchant back end, and for the card payment gateway behind it, used by the
 * tests and the local start. It is not the real server: it runs in-process on 127.0.0.1 (a free
 * port), starts from the seed data in seed.json and keeps everything in memory. It serves the
 * paths of NetworkConstants (JSON POST in, {"status","data","error"} out), checks the merchant's
 * e-mail and password, hands out a token that every later call must carry, and works each reply
 * out from the request and what earlier calls stored. It also serves small PNGs under img/ for
 * the image URLs it hands out (offer images, the logo, the merchant's QR code).
 */
package com.zentedex.generocitymerchant.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zentedex.generocitymerchant.networkutils.NetworkConstants;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class StubServer implements NetworkConstants {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final int PAGE_SIZE = 5;
    /** Transactions and payment requests. */
    private static final String TIME = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    /** Messages (the app reads SendingTimeString in this form, UTC). */
    private static final String MESSAGE_TIME = "MM/dd/yyyy hh:mm a";
    private static final List<String> CARD_TYPES = Arrays.asList("visa", "mastercard", "amex", "discover", "maestro");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject db;
    private final JsonObject merchant;
    private final Set<String> sessions = new HashSet<>();
    private final Set<String> open = new HashSet<>(Arrays.asList(URL_SIGN_IN, URL_LOGOUT));
    private final Map<String, Function<JsonObject, JsonObject>> routes = new HashMap<>();
    private String token;
    private int lastId = 5000;

    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        db = JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        merchant = db.getAsJsonObject("merchant");
        seedDates();
        addRoutes();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Turns the seed's ages in days into dates counted back from now, and image names into URLs (an offer may have none). */
    private void seedDates() {
        merchant.addProperty("CompanyLogo", baseUrl + "img/" + s(merchant, "CompanyLogo"));
        merchant.addProperty("TimeStamp", System.currentTimeMillis());
        for (JsonObject o : each(list("offers"))) {
            o.addProperty("TimeStamp", ago(o));
            if (!s(o, "Image").isEmpty()) {
                o.addProperty("Image", baseUrl + "img/" + s(o, "Image"));
            }
            o.addProperty("MerchantId", merchantId());
            o.addProperty("MerchantName", s(merchant, "CompanyName"));
            o.addProperty("NearestLocation", s(list("stores").get(0).getAsJsonObject(), "StoreName"));
        }
        for (JsonObject o : each(list("messages"))) {
            String time = time(MESSAGE_TIME, ago(o));
            o.addProperty("SendingTimeString", time);
            o.addProperty("SendingTime", time);
        }
        for (JsonObject o : each(list("transactions"))) {
            o.addProperty("CreatedOn", time(TIME, ago(o)));
        }
        for (JsonObject o : each(list("paymentRequests"))) {
            String time = time(TIME, ago(o));
            o.addProperty("CreatedOn", time);
            o.addProperty("UpdatedOn", time);
        }
        JsonObject plan = db.getAsJsonObject("plan");
        plan.addProperty("CreatedOn", ago(plan));
        plan.addProperty("ValidTill", System.currentTimeMillis() + plan.remove("ValidDays").getAsLong() * DAY);
    }

    private void addRoutes() {
        routes.put(URL_SIGN_IN, b -> {
            if (!s(merchant, "Email").equalsIgnoreCase(s(b, "Email").trim()) || !s(merchant, "Password").equals(s(b, "Password"))) {
                return err("Invalid e-mail or password");
            }
            String newToken = UUID.randomUUID().toString();
            sessions.add(newToken);
            return ok(obj("AuthenticationToken", newToken, "MerchantId", merchantId(), "FirstName", s(merchant, "FirstName"),
                    "LastName", s(merchant, "LastName"), "UserProfileLatitude", s(merchant, "Lat"),
                    "UserProfileLongitude", s(merchant, "Long")));
        });
        routes.put(URL_LOGOUT, b -> {
            sessions.remove(token);
            return ok("You have been signed out");
        });
        routes.put(URL_CATEGORIES, b -> ok(list("categories")));
        routes.put(URL_CURRENCIES, b -> ok(list("currencies")));
        routes.put(URL_COUNTRIES, b -> ok(list("countries")));
        routes.put(URL_STATES, b -> ok(filter(list("states"), o -> s(o, "CountryId").equals(s(b, "CountryId")))));
        routes.put(URL_CITIES, b -> ok(filter(list("cities"), o -> s(o, "StateId").equals(s(b, "StateId")))));
        routes.put(URL_MERCHANT_DETAIL, b -> merchantId().equals(s(b, "MerchantId")) ? ok(merchantDetail()) : err("Merchant not found"));
        routes.put(URL_UPDATE_PROFILE, this::updateProfile);
        routes.put(URL_UPDATE_PASSWORD, b -> {
            if (!s(merchant, "Email").equalsIgnoreCase(s(b, "Email")) || !s(merchant, "Password").equals(s(b, "OldPassword"))) {
                return err("The old password is wrong");
            }
            if (s(b, "NewPassword").length() < 6 || s(b, "NewPassword").contains(" ")) {
                return err("The new password needs at least 6 characters and no spaces");
            }
            merchant.addProperty("Password", s(b, "NewPassword"));
            return ok("Password changed");
        });
        routes.put(URL_UPDATE_STORE, this::updateStore);
        routes.put(URL_DELETE_STORE, b -> {
            JsonObject store = find(list("stores"), o -> s(o, "Id").equals(s(b, "Id")));
            return store != null && list("stores").remove(store) ? ok("Store deleted") : err("Store not found");
        });
        routes.put(URL_ADD_PRODUCT, b -> saveProduct(b, null));
        routes.put(URL_UPDATE_PRODUCT, b -> {
            JsonObject product = find(list("products"), o -> s(o, "ProductId").equals(s(b, "ProductId")));
            return product == null ? err("Product not found") : saveProduct(b, product);
        });
        routes.put(URL_MERCHANT_MEMBERS, b -> ok(list("members")));
        routes.put(URL_CURRENT_PLAN, b -> ok(db.getAsJsonObject("plan")));
        routes.put(URL_MERCHANT_OFFERS, this::merchantOffers);
        routes.put(URL_CONSUMER_OFFERS, b -> {
            JsonObject consumer = consumer(b);
            if (consumer == null) {
                return err("Consumer not found");
            }
            Set<String> ids = each(list("sentOffers")).stream().filter(o -> s(o, "Email").equalsIgnoreCase(s(consumer, "Email")))
                    .map(o -> s(o, "OfferId")).collect(Collectors.toSet());
            return ok(filter(list("offers"), o -> ids.contains(s(o, "OfferId"))));
        });
        routes.put(URL_SEND_OFFER, b -> {
            JsonArray offerIds = array(b, "offerIds"), emails = array(b, "emails");
            if (offerIds.size() == 0 || emails.size() == 0) {
                return err("Choose at least one offer and one recipient");
            }
            for (JsonElement id : offerIds) {
                if (find(list("offers"), o -> s(o, "OfferId").equals(id.getAsString())) == null) {
                    return err("Unknown offer " + id.getAsString());
                }
            }
            for (JsonElement id : offerIds) {
                for (JsonElement email : emails) {
                    list("sentOffers").add(obj("OfferId", id.getAsString(), "Email", email.getAsString()));
                }
            }
            return ok("Offer sent to " + emails.size() + " recipient(s)");
        });
        routes.put(URL_UNRAPP, b -> {
            JsonObject plan = db.getAsJsonObject("plan");
            int left = plan.get("RemainingSharesCount").getAsInt();
            if (left <= 0) {
                return err("Your plan has no shares left");
            }
            if (!s(merchant, "Email").equalsIgnoreCase(s(b, "MerchantEmail")) || s(b, "Image").isEmpty() || !s(b, "Email").contains("@")) {
                return err("An offer image, a recipient and the merchant's e-mail are needed");
            }
            plan.addProperty("RemainingSharesCount", left - 1);
            return ok(true);
        });
        routes.put(URL_VALIDATE_COUPON, b -> {
            String code = s(b, "CouponCode").trim();
            JsonObject offer = code.isEmpty() ? null : find(list("offers"), o -> s(o, "CouponCode").equalsIgnoreCase(code));
            return offer == null ? err("Invalid coupon code") : ok(offer);
        });
        routes.put(URL_ENROLL_USER, this::enroll);
        routes.put(URL_CONSUMER_DETAIL, b -> {
            JsonObject consumer = consumer(b);
            return consumer == null ? err("Consumer not found") : ok(consumer);
        });
        routes.put(URL_USER_CHECKIN, b -> {
            JsonObject consumer = consumer(b);
            if (consumer == null) {
                return err("Consumer not found");
            }
            list("checkins").add(obj("ConsumerId", s(consumer, "ConsumerId"), "CheckedInOn", time(TIME, System.currentTimeMillis())));
            return ok(s(consumer, "Name") + " checked in");
        });
        routes.put(URL_PAYMENT_REQUESTS, b -> ok(list("paymentRequests")));
        routes.put(URL_ADD_PAYMENT_REQUEST, this::addPaymentRequest);
        routes.put(URL_TAKE_PAYMENT, this::takePayment);
        routes.put(URL_CARD_PAYMENT, this::cardPayment);
        routes.put(URL_TRANSACTIONS, b -> ok(newestFirst(list("transactions"), o -> true)));
        routes.put(URL_TODAY_RECEIVED_TRANSACTIONS, b -> {
            String today = time("yyyy-MM-dd", System.currentTimeMillis());
            return ok(newestFirst(list("transactions"), o -> s(o, "CreatedOn").startsWith(today)));
        });
        routes.put(URL_TRANSACTION_BY_ID, b -> {
            JsonObject transaction = find(list("transactions"), o -> s(o, "TransactionId").equalsIgnoreCase(s(b, "TransactionId").trim()));
            return transaction == null ? err("Transaction not found") : ok(transaction);
        });
        routes.put(URL_MESSAGES, b -> ok(filter(list("messages"), o -> s(o, "Box").equals("Receive"))));
        routes.put(URL_SENT_MESSAGES, b -> ok(filter(list("messages"), o -> s(o, "Box").equals("Sent"))));
        routes.put(URL_SEND_MESSAGE, this::sendMessage);
        routes.put(URL_DELETE_MESSAGE, b -> {
            JsonObject message = find(list("messages"), o -> s(o, "Id").equals(s(b, "MessageId")) && s(o, "Box").equals(s(b, "Type")));
            return message != null && list("messages").remove(message) ? ok("Message deleted") : err("Message not found");
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        byte[] out;
        synchronized (this) {
            try {
                if (path.startsWith("img/") && path.endsWith(".png")) {
                    out = png(path.substring(4));
                } else if (!routes.containsKey(path)) {
                    status = 404;
                    out = err("No such call: " + path).toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                    token = exchange.getRequestHeaders().getFirst("Authorization");
                    JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
                    JsonObject reply = open.contains(path) || sessions.contains(token) ? routes.get(path).apply(request) : err("Session expired");
                    out = reply.toString().getBytes(StandardCharsets.UTF_8);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                out = err(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JsonObject merchantDetail() {
        JsonObject detail = merchant.deepCopy();
        detail.remove("Password");
        detail.addProperty("StreetAddress", (s(merchant, "AddressLine1") + " " + s(merchant, "AddressLine2")).trim());
        detail.addProperty("QRCodePath", baseUrl + "img/qr-" + merchantId() + ".png");
        detail.add("stores", list("stores"));
        detail.add("Cards", list("giftCards"));
        detail.add("Offers", list("offers"));
        detail.add("Products", list("products"));
        JsonObject subscription = db.getAsJsonObject("plan").deepCopy();
        subscription.add("PostingsLeft", subscription.get("RemainingSharesCount"));
        detail.add("subscriptions", subscription);
        return detail;
    }

    /** IndustryType and DealsIn come as ids joined with ","; DealsIn is kept as the deals' names. */
    private JsonObject updateProfile(JsonObject b) {
        if (!merchantId().equals(s(b, "MerchantID"))) {
            return err("Merchant not found");
        }
        for (String id : s(b, "IndustryType").split(",")) {
            if (find(merchant.getAsJsonArray("IndustryTypeDataList"), o -> s(o, "Id").equals(id)) == null) {
                return err("Choose at least one industry type");
            }
        }
        JsonArray deals = new JsonArray();
        for (String id : s(b, "DealsIn").split(",")) {
            JsonObject deal = find(merchant.getAsJsonArray("DealsList"), o -> s(o, "Id").equals(id));
            if (deal != null) {
                deals.add(s(deal, "Name"));
            }
        }
        List<String> fixed = Arrays.asList("MerchantID", "UserID", "Email", "DealsIn");
        for (Map.Entry<String, JsonElement> entry : b.entrySet()) {
            if (!fixed.contains(entry.getKey())) {
                merchant.add(entry.getKey(), entry.getValue());
            }
        }
        merchant.add("DealsIn", deals);
        return ok("Profile updated");
    }

    /** The city must lie in the state and the state in the country; the names come from those lists. */
    private JsonObject updateStore(JsonObject b) {
        JsonObject store = find(list("stores"), o -> s(o, "Id").equals(s(b, "Id")));
        JsonObject country = find(list("countries"), o -> s(o, "ID").equals(s(b, "CountryId")));
        JsonObject state = find(list("states"), o -> s(o, "ID").equals(s(b, "StateId")) && s(o, "CountryId").equals(s(b, "CountryId")));
        JsonObject city = find(list("cities"), o -> s(o, "ID").equals(s(b, "CityId")) && s(o, "StateId").equals(s(b, "StateId")));
        if (store == null || !merchantId().equals(s(b, "MerchantId"))) {
            return err("Store not found");
        }
        if (country == null || state == null || city == null || s(b, "StoreName").trim().isEmpty()) {
            return err("A store name and a city of the chosen state and country are needed");
        }
        for (String key : new String[]{"StoreName", "AddressLine1", "AddressLine2", "CityId", "StateId", "CountryId", "ZipCode", "Lat", "Long"}) {
            if (b.has(key)) {
                store.add(key, b.get(key));
            }
        }
        store.addProperty("City", s(city, "Text"));
        store.addProperty("State", s(state, "Text"));
        store.addProperty("Country", s(country, "Text"));
        return ok("Store updated");
    }

    /** Adds (old == null) or replaces a product; uploaded "data:" images get a file name, kept ones keep theirs. */
    private JsonObject saveProduct(JsonObject b, JsonObject old) {
        JsonObject category = find(list("categories"), o -> s(o, "CatogoryId").equals(s(b, "CategoryId")));
        if (s(b, "ProductCode").trim().isEmpty() || category == null) {
            return err("A product name and a category are needed");
        }
        JsonObject subCategory = find(category.getAsJsonArray("SubCategories"), o -> s(o, "SubCategoryId").equals(s(b, "SubCategoryId")));
        JsonObject currency = find(list("currencies"), o -> s(o, "id").equals(s(b, "CurrencyId")));
        String productId = old == null ? newId() : s(old, "ProductId");
        JsonArray images = new JsonArray();
        for (JsonObject image : each(array(b, "ProductImages"))) {
            int id = images.size() + 1;
            String given = s(image, "Image");
            String name = given.startsWith("data:") ? productId + "-" + id + ".jpg" : given.substring(given.lastIndexOf('/') + 1);
            images.add(obj("Id", id, "ProductId", productId, "Image", name));
        }
        JsonObject product = obj("ProductId", productId, "ProductCode", s(b, "ProductCode").trim(), "CategoryId", b.get("CategoryId"),
                "SubCategoryId", b.get("SubCategoryId"), "SKU", s(b, "SKU"), "Manufacturer", s(b, "Manufacturer"),
                "ProductDescription", s(b, "ProductDescription"), "SellingPrice", number(s(b, "SellingPrice")),
                "CurrencySymbol", currency == null ? s(b, "CurrencySymbol") : s(currency, "symbol"), "MerchantId", merchantId(),
                "CurrencyId", b.get("CurrencyId"), "WebURL", s(b, "WebURL"), "YoutubeURL", s(b, "YoutubeURL"),
                "CategoryName", s(category, "CategoryName"), "SubCategoryName", subCategory == null ? "" : s(subCategory, "SubCategoryName"),
                "ProductImages", images);
        if (old == null) {
            list("products").add(product);
        } else {
            product.entrySet().forEach(entry -> old.add(entry.getKey(), entry.getValue()));
        }
        return ok(old == null ? "Product added" : "Product updated");
    }

    /** category_id "-1" = all; filter "-1" = any age, else offers less than that many days old; pages of PAGE_SIZE. */
    private JsonObject merchantOffers(JsonObject b) {
        String category = s(b, "category_id");
        double days = number(s(b, "filter"));
        int page = Math.max(1, (int) number(s(b, "pageNo")));
        long now = System.currentTimeMillis();
        return ok(toArray(each(list("offers")).stream()
                .filter(o -> category.isEmpty() || category.equals("-1") || category.equals(s(o, "CategoryId")))
                .filter(o -> !(days >= 0) || now - o.get("TimeStamp").getAsLong() < days * DAY)
                .sorted(Comparator.comparingLong(o -> -o.get("TimeStamp").getAsLong()))
                .skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE)));
    }

    /** A new customer, enrolled as a member of this merchant. */
    private JsonObject enroll(JsonObject b) {
        String email = s(b, "Email").trim();
        if (s(b, "FirstName").trim().isEmpty() || !email.contains("@")) {
            return err("A first name and a valid e-mail are needed");
        }
        if (consumer(obj("Email", email)) != null) {
            return err("This e-mail is already registered");
        }
        String userId = newId();
        String name = (s(b, "FirstName").trim() + " " + s(b, "LastName").trim()).trim();
        JsonObject consumer = obj("ConsumerId", newId(), "UserId", userId, "FirstName", s(b, "FirstName").trim(),
                "LastName", s(b, "LastName").trim(), "Name", name, "Email", email, "Phone", s(b, "Phone"), "UserType", 1, "IsDelete", false);
        list("customers").add(consumer);
        list("members").add(obj("MemberId", newId(), "UserId", userId, "UserName", name, "Email", email));
        return ok(consumer);
    }

    private JsonObject addPaymentRequest(JsonObject b) {
        JsonObject consumer = s(b, "RequestedFor").isEmpty() ? null : consumer(obj("ConsumerId", s(b, "RequestedFor")));
        double amount = number(s(b, "Amount"));
        if (consumer == null) {
            return err("Consumer not found");
        }
        if (!(amount > 0)) {
            return err("Enter an amount above zero");
        }
        String id = newId();
        String now = time(TIME, System.currentTimeMillis());
        list("paymentRequests").add(obj("Id", id, "RequestedFor", s(consumer, "UserId"), "RequestedBy", s(merchant, "UserID"),
                "Amount", amount, "InvoiceNumber", "INV-" + id, "Description", s(b, "Description"),
                "IsCoupon", b.has("IsCoupon") && b.get("IsCoupon").getAsBoolean(), "CreatedOn", now, "CreatedBy", s(merchant, "UserID"),
                "UpdatedOn", now, "UpdatedBy", s(merchant, "UserID"), "Status", 1, "UserId", s(consumer, "UserId"),
                "Email", s(consumer, "Email"), "Name", s(consumer, "Name")));
        return ok("Payment request sent to " + s(consumer, "Name"));
    }

    /** Payment from a customer's wallet card: the card must be that customer's, the PIN right, the balance enough. */
    private JsonObject takePayment(JsonObject b) {
        JsonObject card = find(list("walletCards"), o -> s(o, "cardId").equals(s(b, "PayPalCardId")));
        JsonObject consumer = consumer(obj("ConsumerId", s(b, "ConsumerID")));
        double amount = number(s(b, "Amount"));
        if (card == null || consumer == null || !s(card, "ConsumerId").equals(s(consumer, "ConsumerId"))) {
            return err("No such card for this consumer");
        }
        if (!s(card, "PIN").equals(s(b, "PIN"))) {
            return err("Wrong PIN");
        }
        if (!(amount > 0) || amount > card.get("Balance").getAsDouble()) {
            return err("The amount must be above zero and within the card's balance");
        }
        card.addProperty("Balance", card.get("Balance").getAsDouble() - amount);
        return ok(record(s(consumer, "Name"), amount, s(b, "Note"), "Wallet", "Wallet card " + s(card, "cardId")));
    }

    /** The payment gateway's part: accepts a known card type, an expiry not past and a 3-4 digit CVV. */
    private JsonObject cardPayment(JsonObject b) {
        int month = (int) number(s(b, "ExpiryMonth"));
        int year = (int) number(s(b, "ExpiryYear"));
        double amount = number(s(b, "Amount"));
        String cardNumber = s(b, "CardNumber");
        if (!CARD_TYPES.contains(s(b, "CardType").toLowerCase(Locale.ROOT)) || cardNumber.length() < 4) {
            return err("This card is not accepted");
        }
        if (month < 1 || month > 12 || YearMonth.of(year, month).isBefore(YearMonth.now())) {
            return err("The card has expired");
        }
        if (!s(b, "Cvv").matches("\\d{3,4}")) {
            return err("Invalid CVV");
        }
        if (!(amount > 0)) {
            return err("Enter an amount above zero");
        }
        String payer = (s(b, "FirstName") + " " + s(b, "LastName")).trim();
        return ok(record(payer, amount, s(b, "Note"), "Card",
                s(b, "CardType") + " card ending " + cardNumber.substring(cardNumber.length() - 4)));
    }

    /** Stores a successful received payment and returns the reply's message. */
    private String record(String payer, double amount, String note, String gateway, String remarks) {
        String id = "TXN" + newId();
        String shown = BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
        list("transactions").add(obj("TransactionId", id, "PayerName", payer, "PayeeName", s(merchant, "CompanyName"),
                "Amount", shown, "TransRemarks", remarks, "InvoiceNumber", "INV-" + id, "ActualAmount", amount,
                "RewardPointAmount", 0, "GateWayAmount", amount, "Note", note, "CreatedOn", time(TIME, System.currentTimeMillis()),
                "TransactionType", "Received", "GatewayType", gateway, "TransStatusId", 1,
                "OrganizationName", s(merchant, "CompanyName"), "OrganizationURL", s(merchant, "CompanyUrl"),
                "OrganizationEmail", s(merchant, "Email"), "ItemName", note.isEmpty() ? remarks : note));
        return "Payment of " + shown + " received from " + payer + " (" + id + ")";
    }

    /** Stored as a sent message; SendingTime is kept when it is in MESSAGE_TIME form, else it is now. */
    private JsonObject sendMessage(JsonObject b) {
        JsonArray to = array(b, "MemberName");
        if (s(b, "Title").trim().isEmpty() || s(b, "Description").trim().isEmpty() || to.size() == 0) {
            return err("A title, a message and at least one recipient are needed");
        }
        String when = time(MESSAGE_TIME, System.currentTimeMillis());
        try {
            format(MESSAGE_TIME).parse(s(b, "SendingTime"));
            when = s(b, "SendingTime");
        } catch (ParseException e) {
            // not a time: sent now
        }
        String receivers = StreamSupport.stream(to.spliterator(), false).map(JsonElement::getAsString).collect(Collectors.joining(", "));
        list("messages").add(obj("Id", newId(), "Box", "Sent", "Title", s(b, "Title").trim(),
                "SenderName", s(merchant, "FirstName") + " " + s(merchant, "LastName"), "ReceiverName", receivers,
                "Description", s(b, "Description").trim(), "SendingTimeString", when, "SendingTime", when));
        return ok("Message sent");
    }

    /** A customer whose ConsumerId or UserId is the request's ConsumerId, or whose e-mail is its Email. */
    private JsonObject consumer(JsonObject b) {
        String id = s(b, "ConsumerId").trim();
        String email = s(b, "Email").trim();
        return find(list("customers"), o -> !id.isEmpty() && (id.equals(s(o, "ConsumerId")) || id.equals(s(o, "UserId")))
                || !email.isEmpty() && email.equalsIgnoreCase(s(o, "Email")));
    }

    private JsonArray newestFirst(JsonArray array, Predicate<JsonObject> test) {
        return toArray(each(array).stream().filter(test).sorted(Comparator.comparing((JsonObject o) -> s(o, "CreatedOn")).reversed()));
    }

    /** qr-<MerchantId>.png is a real QR code of that id; any other name is a plain placeholder. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(84, 84, BufferedImage.TYPE_INT_RGB);
        BitMatrix qr = null;
        if (name.startsWith("qr-")) {
            try {
                qr = new QRCodeWriter().encode(name.substring(3, name.length() - 4), BarcodeFormat.QR_CODE, 84, 84);
            } catch (WriterException e) {
                throw new IOException(e);
            }
        }
        int colour = qr != null ? 0 : name.hashCode() & 0x7f7f7f;
        for (int y = 0; y < 84; y++) {
            for (int x = 0; x < 84; x++) {
                boolean dark = qr != null ? qr.get(x, y) : ((x / 12 * 7 + y / 12) * 31 + name.hashCode() >> 3 & 1) == 1;
                image.setRGB(x, y, dark ? colour : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private JsonObject ok(Object data) {
        JsonObject reply = obj("status", "success", "data", data);
        reply.add("error", null);
        return reply;
    }

    private JsonObject err(String message) {
        JsonObject reply = obj("status", "error");
        reply.add("data", null);
        reply.add("error", obj("message", message));
        return reply;
    }

    private JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        }
        return o;
    }

    private JsonArray list(String name) {
        return db.getAsJsonArray(name);
    }

    private String merchantId() {
        return s(merchant, "MerchantID");
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    /** Removes the seed's AgeDays and gives the time that many days before now. */
    private static long ago(JsonObject o) {
        return System.currentTimeMillis() - o.remove("AgeDays").getAsLong() * DAY;
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String time(String pattern, long millis) {
        return format(pattern).format(millis);
    }

    /** The value as text; "" when missing or null. */
    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static List<JsonObject> each(JsonArray array) {
        return StreamSupport.stream(array.spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    private static JsonArray filter(JsonArray array, Predicate<JsonObject> test) {
        return toArray(each(array).stream().filter(test));
    }

    private static JsonObject find(JsonArray array, Predicate<JsonObject> test) {
        return each(array).stream().filter(test).findFirst().orElse(null);
    }

    private static JsonArray toArray(Stream<JsonObject> stream) {
        JsonArray array = new JsonArray();
        stream.forEach(array::add);
        return array;
    }
}
