/*
 * Maps a route path string to the pieces needed to act on it. getRouterOfPath picks a RouteHandler
 * for the path, and getRouterMsg builds the matching RouteMessage from the query parameters of a
 * Uri. The case strings in both switches are the same strings the message classes return from
 * getPath, so a path taken from a message finds its handler here. Both methods are static and hold
 * no state, so they can be called in any order. An unknown path gives null from either method.
 */
package com.dalretec.doctor.manager.router;

import android.net.Uri;

import com.dalretec.doctor.manager.router.handler.WebPageHandler;
import com.dalretec.doctor.manager.router.handler.OverseasSearchIndexHandler;
import com.dalretec.doctor.manager.router.handler.OverseasSearchListHandler;
import com.dalretec.doctor.manager.router.handler.BigCastListHandler;
import com.dalretec.doctor.manager.router.handler.DrDetailHandler;
import com.dalretec.doctor.manager.router.handler.RouteHandler;
import com.dalretec.doctor.manager.router.handler.BuyCardHandler;
import com.dalretec.doctor.manager.router.handler.MainTabOneHandler;
import com.dalretec.doctor.manager.router.handler.HouseResourceDetailHandler;
import com.dalretec.doctor.manager.router.handler.EvaluatePriceHandler;
import com.dalretec.doctor.manager.router.handler.EvaluateResultHandler;
import com.dalretec.doctor.manager.router.handler.EvaluateListHandler;
import com.dalretec.doctor.manager.router.handler.MainTabThreeHandler;
import com.dalretec.doctor.manager.router.handler.FirstHouseHandler;
import com.dalretec.doctor.manager.router.handler.MainTabHandler;
import com.dalretec.doctor.manager.router.handler.MessageListHandler;
import com.dalretec.doctor.manager.router.handler.ConversationHandler;
import com.dalretec.doctor.manager.router.handler.LoginHandler;
import com.dalretec.doctor.manager.router.handler.PlateHandler;
import com.dalretec.doctor.manager.router.handler.NotNullRouteHandler;
import com.dalretec.doctor.manager.router.handler.SearchListHandler;
import com.dalretec.doctor.manager.router.handler.SearchIndexHandler;
import com.dalretec.doctor.manager.router.handler.SecondHouseHandler;
import com.dalretec.doctor.manager.router.handler.VideoPlayHandler;
import com.dalretec.doctor.manager.router.handler.WebUrlHandler;
import com.dalretec.doctor.manager.router.message.AbroadSearchIndexMessage;
import com.dalretec.doctor.manager.router.message.AbroadSearchResultMessage;
import com.dalretec.doctor.manager.router.message.ArticleAuthorMessage;
import com.dalretec.doctor.manager.router.message.ArticleDetailMessage;
import com.dalretec.doctor.manager.router.message.BuyCardMessage;
import com.dalretec.doctor.manager.router.message.DiscoverMessage;
import com.dalretec.doctor.manager.router.message.EvaluateDetailMessage;
import com.dalretec.doctor.manager.router.message.EvaluateMessage;
import com.dalretec.doctor.manager.router.message.FindHouseMessage;
import com.dalretec.doctor.manager.router.message.FirstHouseDetailMessage;
import com.dalretec.doctor.manager.router.message.HouseDetailMessage;
import com.dalretec.doctor.manager.router.message.ImListMessage;
import com.dalretec.doctor.manager.router.message.ImMessage;
import com.dalretec.doctor.manager.router.message.LoginMessage;
import com.dalretec.doctor.manager.router.message.MainMessage;
import com.dalretec.doctor.manager.router.message.NewWebMessage;
import com.dalretec.doctor.manager.router.message.PlateDetailMessage;
import com.dalretec.doctor.manager.router.message.PublishEvaluateMessage;
import com.dalretec.doctor.manager.router.message.RouteMessage;
import com.dalretec.doctor.manager.router.message.SchoolDetailMessage;
import com.dalretec.doctor.manager.router.message.SearchMessage;
import com.dalretec.doctor.manager.router.message.SearchResultMessage;
import com.dalretec.doctor.manager.router.message.SecondHouseDetailMessage;
import com.dalretec.doctor.manager.router.message.VideoMessage;

/**
 * Static lookup tables written as switch statements; there is nothing to construct or share
 * between calls.
 */
public final class RouteMap {
    /**
     * Matches the path exactly and case-sensitively: "main" gives a MainTabHandler, while "Main"
     * or "" match no case and return null. Each call creates a fresh handler instance. A null path
     * throws NullPointerException, because Java's switch on a String dereferences it.
     */
    public static RouteHandler getRouterOfPath(String path) {
        RouteHandler handler = null;
        switch (path) {
            // getRouterMsg has no "ad" case, so a Uri with this path gets a handler but a null
            // message. AdMessage, whose getPath returns "ad", is not created in this class.
            case "ad":
                handler = new WebPageHandler();
                break;
            case "login":
                handler = new LoginHandler();
                break;
            case "main":
                handler = new MainTabHandler();
                break;
            // Handler class names need not echo the path. Here "articleAuthor" maps to
            // BigCastListHandler, and further down "discover" maps to MainTabOneHandler and
            // "findHouse" to MainTabThreeHandler.
            case "articleAuthor":
                handler = new BigCastListHandler();
                break;
            case "articleDetail":
                handler = new DrDetailHandler();
                break;
            case "discover":
                handler = new MainTabOneHandler();
                break;
            case "findHouse":
                handler = new MainTabThreeHandler();
                break;
            case "evaluate":
                handler = new EvaluateListHandler();
                break;
            case "evaluateDetail":
                handler = new EvaluateResultHandler();
                break;
            case "publishEvaluate":
                handler = new EvaluatePriceHandler();
                break;
            case "houseDetail":
                handler = new HouseResourceDetailHandler();
                break;
            case "firstHouseDetail":
                handler = new FirstHouseHandler();
                break;
            case "im":
                handler = new ConversationHandler();
                break;
            case "imList":
                handler = new MessageListHandler();
                break;
            case "newWeb":
                handler = new WebUrlHandler();
                break;
            case "plateDetail":
                handler = new PlateHandler();
                break;
            // The handler chosen for "schoolDetail" is NotNullRouteHandler, paired with the
            // SchoolDetailMessage that getRouterMsg builds for the same path.
            case "schoolDetail":
                handler = new NotNullRouteHandler();
                break;
            case "search":
                handler = new SearchIndexHandler();
                break;
            case "searchResult":
                handler = new SearchListHandler();
                break;
            case "secondHouseDetail":
                handler = new SecondHouseHandler();
                break;
            case "video":
                handler = new VideoPlayHandler();
                break;
            case "buyCard":
                handler = new BuyCardHandler();
                break;
            case "abroadSearchIndex":
                handler = new OverseasSearchIndexHandler();
                break;
            case "abroadSearchResult":
                handler = new OverseasSearchListHandler();
                break;
        }
        return handler;
    }

    /**
     * Builds the message for a path by reading named query parameters from data and passing the
     * raw strings to the message's setters. The int fields go through StringUtils.toInt inside
     * those setters, and String fields are stored as given. Uri.getQueryParameter returns null for
     * a parameter that is absent, and that null is passed on to the setter. data is dereferenced
     * only in cases that read a parameter, so "login", "discover", "findHouse", "imList" and
     * "search" accept a null Uri while the other cases throw on it. A null path throws just as in
     * getRouterOfPath.
     */
    public static RouteMessage getRouterMsg(String path, Uri data) {
        RouteMessage message = null;
        switch (path) {
            case "login":
                message = new LoginMessage();
                break;
            case "main":
                MainMessage mainMessage = new MainMessage();
                // For a query of tabIndex=2, setTabIndex("2") stores StringUtils.toInt("2") as the
                // int tab index.
                mainMessage.setTabIndex(data.getQueryParameter("tabIndex"));
                message = mainMessage;
                break;
            case "discover":
                message = new DiscoverMessage();
                break;
            case "findHouse":
                message = new FindHouseMessage();
                break;
            case "evaluate":
                // Builds the message for the "evaluate" path; EvaluateMessage stores the cityId
                // parameter as an int.
                EvaluateMessage evaluateMessage = new EvaluateMessage();
                evaluateMessage.setCityId(data.getQueryParameter("cityId"));
                message = evaluateMessage;
                break;
            case "evaluateDetail":
                EvaluateDetailMessage evaluateDetailMessage = new EvaluateDetailMessage();
                evaluateDetailMessage.setEstateId(data.getQueryParameter("estateId"));
                message = evaluateDetailMessage;
                break;
            case "publishEvaluate":
                PublishEvaluateMessage publishEvaluateMessage = new PublishEvaluateMessage();
                publishEvaluateMessage.setCityId(data.getQueryParameter("cityId"));
                message = publishEvaluateMessage;
                break;
            // Four separate parameters are read. targetId, title and from stay strings, and
            // fromHouseId is converted to an int inside setFromHouseId.
            case "im":
                ImMessage imMessage = new ImMessage();
                imMessage.setTargetId(data.getQueryParameter("targetId"));
                imMessage.setTitle(data.getQueryParameter("title"));
                imMessage.setFrom(data.getQueryParameter("from"));
                imMessage.setFromHouseId(data.getQueryParameter("fromHouseId"));
                message = imMessage;
                break;
            case "imList":
                message = new ImListMessage();
                break;
            case "searchResult":
                SearchResultMessage searchResultMessage = new SearchResultMessage();
                searchResultMessage.setCityId(data.getQueryParameter("cityId"));
                searchResultMessage.setContent(data.getQueryParameter("content"));
                message = searchResultMessage;
                break;
            // SearchMessage has no setter, so no parameter is read and its cityId stays at the int
            // default of 0.
            case "search":
                message = new SearchMessage();
                break;
            // This resolves to the String overload of setArticleId, which parses with
            // Integer.parseInt and swallows bad input. The message's pageId is not set here and
            // stays 0.
            case "articleDetail":
                ArticleDetailMessage articleDetailMessage = new ArticleDetailMessage();
                articleDetailMessage.setArticleId(data.getQueryParameter("articleId"));
                message = articleDetailMessage;
                break;
            case "articleAuthor":
                ArticleAuthorMessage articleAuthorMessage = new ArticleAuthorMessage();
                articleAuthorMessage.setAuthorId(data.getQueryParameter("authorId"));
                message = articleAuthorMessage;
                break;
            // estateId and cityId are converted to ints, but storeId is kept as the raw string
            // from the query.
            case "houseDetail":
                HouseDetailMessage houseDetailMessage = new HouseDetailMessage();
                houseDetailMessage.setEstateId(data.getQueryParameter("estateId"));
                houseDetailMessage.setCityId(data.getQueryParameter("cityId"));
                houseDetailMessage.setStoreId(data.getQueryParameter("storeId"));
                message = houseDetailMessage;
                break;
            case "secondHouseDetail":
                SecondHouseDetailMessage secondHouseDetailMessage = new SecondHouseDetailMessage();
                secondHouseDetailMessage.setCityId(data.getQueryParameter("cityId"));
                secondHouseDetailMessage.setHouseId(data.getQueryParameter("houseId"));
                message = secondHouseDetailMessage;
                break;
            case "firstHouseDetail":
                FirstHouseDetailMessage firstHouseDetailMessage = new FirstHouseDetailMessage();
                firstHouseDetailMessage.setHouseId(data.getQueryParameter("houseId"));
                firstHouseDetailMessage.setCityId(data.getQueryParameter("cityId"));
                message = firstHouseDetailMessage;
                break;
            case "plateDetail":
                PlateDetailMessage plateDetailMessage = new PlateDetailMessage();
                plateDetailMessage.setPlateId(data.getQueryParameter("plateId"));
                plateDetailMessage.setCityId(data.getQueryParameter("cityId"));
                plateDetailMessage.setCityLevel(data.getQueryParameter("cityLevel"));
                message = plateDetailMessage;
                break;
            // Fills the SchoolDetailMessage that pairs with NotNullRouteHandler in
            // getRouterOfPath, converting schoolId and cityId to ints.
            case "schoolDetail":
                SchoolDetailMessage schoolDetailMessage = new SchoolDetailMessage();
                schoolDetailMessage.setSchoolId(data.getQueryParameter("schoolId"));
                schoolDetailMessage.setCityId(data.getQueryParameter("cityId"));
                message = schoolDetailMessage;
                break;
            // The url parameter arrives already percent-decoded by getQueryParameter and is stored
            // as that decoded string.
            case "newWeb":
                NewWebMessage newWebMessage = new NewWebMessage();
                newWebMessage.setUrl(data.getQueryParameter("url"));
                message = newWebMessage;
                break;
            // Both url and title are stored as plain strings, so an absent parameter leaves that
            // field null.
            case "video":
                VideoMessage videoMessage = new VideoMessage();
                videoMessage.setUrl(data.getQueryParameter("url"));
                videoMessage.setTitle(data.getQueryParameter("title"));
                message = videoMessage;
                break;
            case "buyCard":
                BuyCardMessage buyCardMessage = new BuyCardMessage();
                buyCardMessage.setCityId(data.getQueryParameter("cityId"));
                buyCardMessage.setHouseId(data.getQueryParameter("houseId"));
                message = buyCardMessage;
                break;
            case "abroadSearchIndex":
                AbroadSearchIndexMessage abroadSearchIndexMessage = new AbroadSearchIndexMessage();
                abroadSearchIndexMessage.setCityId(data.getQueryParameter("cityId"));
                message = abroadSearchIndexMessage;
                break;
            // The keyword is passed through as text, and only cityId is converted to an int.
            case "abroadSearchResult":
                AbroadSearchResultMessage abroadSearchResultMessage = new AbroadSearchResultMessage();
                abroadSearchResultMessage.setCityId(data.getQueryParameter("cityId"));
                abroadSearchResultMessage.setKeyword(data.getQueryParameter("keyword"));
                message = abroadSearchResultMessage;
                break;
        }
        return message;
    }
}
