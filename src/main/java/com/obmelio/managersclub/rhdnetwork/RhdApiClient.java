/*
 * Sends the app's API calls through one shared client: getInstance builds it once with a Volley
 * RequestQueue on the application context, and each request method turns its arguments into a
 * request and adds it to that queue. Most methods pass a RequestCodes value, a parameter map from
 * RequestParams, the caller's ResponseListener and a tag to ApiRequestFactory.createApiRequest, so
 * results arrive later through the listener. Image and message uploads instead run an UploadTask
 * on a new thread and report to an ErrorCallback. The contacts upload runs a SearchBatchTask
 * thread that ContactsUploadCallback steps through the shared lock, failed and directCallback.
 */
package com.obmelio.managersclub.rhdnetwork;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbeans.BitmapUploadPayload;
import com.obmelio.managersclub.rhdbeans.EducationEntity;
import com.obmelio.managersclub.rhdbeans.ExperienceEntity;
import com.obmelio.managersclub.rhdbeans.HonorEntity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdui.activity.circle.CreateGroupParams;
import com.obmelio.managersclub.utils.JsonUtils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.obmelio.managersclub.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listeners are taken as raw ResponseListener throughout, which the rawtypes suppression covers;
 * no request method returns anything, so callers see outcomes only through their listener or
 * ErrorCallback.
 */
@SuppressWarnings({"rawtypes", "unused"})
public class RhdApiClient {

	/** The API server's address unless a run or test names another one. */
	public static final String DEFAULT_API_URL = "http://app.server.example/interface/api.php";
	/** System property that points the app at another API server, e.g. a stand-in on 127.0.0.1. */
	public static final String API_URL_PROPERTY = "managersclub.api.url";
	// Overrides the URL lookup while non-null; being static, one setting holds for the whole
	// process, and getApiUrl reads it on each call rather than caching it.
	private static String apiUrl;

	// The one queue that each request built here ends up on, whether added directly or through
	// addRequest; cancelRequests cancels from it too.
	private RequestQueue requestQueue;
	// Null until the first getInstance call, which creates it while holding lock.
	private static RhdApiClient instance;
	// Guards the singleton and is also used as the monitor the contacts upload waits on
	public static Object lock = new Object();
	// Read by ContactsUploadCallback on a reply with status 0: while false the reply only wakes
	// the waiting upload thread, while true it goes straight to the caller's listener and the
	// thread is not notified.
	boolean directCallback=false;
	// Set to 1 by the contacts upload callback when a request fails
	int failed = 0;
	// Private so that getInstance is the only way to build the client;
	// MainApplication.getInstance() must already return the application by then, or the
	// constructor throws NullPointerException.
	private RhdApiClient() {
		requestQueue = Volley.newRequestQueue(MainApplication.getInstance().getContext());
	}
	

	/**
	 * The URL every call and upload goes to: the one set by setApiUrl, else the system property
	 * managersclub.api.url, else DEFAULT_API_URL.
	 */
	public static String getApiUrl() {
		// Example: after setApiUrl("x") this returns "x"; after setApiUrl(null) it falls back
		// again to the system property and then to DEFAULT_API_URL.
		if (apiUrl != null) {
			return apiUrl;
		}
		// The property is looked up anew on each call, so setting it at run time changes the URL
		// for uploads built afterwards without a restart.
		return System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL);
	}

	// Stores the value unchecked; uploadUserIcon, publishMessage and uploadImages read getApiUrl
	// when called, so a change reaches only uploads started after it.
	public static void setApiUrl(String url) {
		apiUrl = url;
	}

	/**
	 * @return the shared client instance
	 */
	public static RhdApiClient getInstance() {
		// The null check and the construction both sit inside the lock, so two threads racing on
		// the first call still end up sharing one client.
		synchronized (lock) {
			if (instance == null) {
				instance = new RhdApiClient();
			}
		}
		return instance;
	}

	// Adding to requestQueue directly, as here, and calling addRequest have the same effect, since
	// addRequest only forwards to the queue; the two styles are mixed across this class.
	public void requestFavoriteState(String data, ResponseListener callback, String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
				RequestCodes.ISOK, RequestParams.isFavorite(data), callback, tag);

		requestQueue.add(reqst);
	}

	// Uses the one-argument RequestParams.getActivityList with code ACTIVITY_LIST; the
	// three-argument getActivityList method further down sends GETACTIVITYLIST instead, so the two
	// requests carry different codes.
	public void requestActivities(String data, ResponseListener callback,
                                String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.ACTIVITY_LIST, RequestParams.getActivityList(data), callback, tag));
	}
	
	// Despite the tracking name, this sends an ACTIVITY_DETAIL request built by getActivityDetail
	// from data.
	public void trackActivityView(String data, ResponseListener callback,
                                  String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.ACTIVITY_DETAIL, RequestParams.getActivityDetail(data),
				callback, tag));
	}

	// data goes to RequestParams.invest untouched; nothing here checks it, so a null or empty
	// value is passed on as is.
	public void invest(String data, ResponseListener callback,
                                  String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.INVEST, RequestParams.invest(data),
				callback, tag));
	}
	
	// Pairs INVESTDETAIL with RequestParams.getInvestDetail, built from the single data string.
	public void getInvestDetail(String data, ResponseListener callback,
                             String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.INVESTDETAIL, RequestParams.getInvestDetail(data), callback, tag));
	}
	
	// List and detail calls for projects use separate codes, PROJECT_LIST here and PROJECT_DETAIL
	// below, each with its own RequestParams builder.
	public void loadProjectList(String data, ResponseListener callback,
                               String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.PROJECT_LIST, RequestParams.getProjectList(data), callback, tag));
	}

	public void loadProjectDetail(String data, ResponseListener callback,
                                 String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.PROJECT_DETAIL, RequestParams.getProjectDetail(data),
				callback, tag));
	}

	// Sends MESSAGE_DETAIL built by getMessageDetail; the piazza calls in this class map onto
	// message or square codes, e.g. deletePiazza uses DELETESQUARE.
	public void getPiazzaDetail(String data, ResponseListener callback,
                                 String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.MESSAGE_DETAIL, RequestParams.getMessageDetail(data),
				callback, tag));
	}
	
	// Deletes with DELETECOMMENT; data is handed on to RequestParams.deleteComment without being
	// parsed here.
	public void deleteComment(String data, ResponseListener callback,
                              String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.DELETECOMMENT, RequestParams.deleteComment(data),
				callback, tag));
	}
	
	public void deletePiazza(String data, ResponseListener callback,
                              String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.DELETESQUARE, RequestParams.deleteSquare(data),
				callback, tag));
	}

    // ISPOSAPPLIED request whose parameters come from isPositionApplied(data); only the reply
    // tells whether the position was applied for.
    public void isPositionApplied(String data, ResponseListener callback, String tag) {
        RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
                RequestCodes.ISPOSAPPLIED, RequestParams.isPositionApplied(data), callback, tag);

        requestQueue.add(reqst);
    }

	// POSITIONSTATUS here differs from POSITIONSTATE in getPositionState, which takes no data
	// argument.
	public void getPositionStatus(String data, ResponseListener callback, String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
				RequestCodes.POSITIONSTATUS, RequestParams.getPositionStatus(data), callback, tag);

		requestQueue.add(reqst);
	}
    // Group search uses SEARCHGROUP; friend search below uses SEARCHUSERBYNAME, and
    // searchGroupOrFriend near the end uses yet another code for a combined search.
    public void searchGroups(String data, ResponseListener callback, String tag) {
        RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
                RequestCodes.SEARCHGROUP, RequestParams.searchGroup(data), callback, tag);

        requestQueue.add(reqst);
    }
    // Name search for users is sent as SEARCHUSERBYNAME; searchFindSomebody further down uses
    // SEARCHUSER with five filters.
    public void searchFriend(String data, ResponseListener callback, String tag) {
        RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
                RequestCodes.SEARCHUSERBYNAME, RequestParams.searchUserByName(data), callback, tag);

        requestQueue.add(reqst);
    }

    // data is the only input; RequestParams.sendMail builds the whole parameter map for SENDMAIL
    // from it.
    public void sendMail(String data, ResponseListener callback, String tag) {
        RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
                RequestCodes.SENDMAIL, RequestParams.sendMail(data), callback, tag);

        requestQueue.add(reqst);
    }
    // Viewers, interested users and received resumes of a position use three codes,
    // GETPOSITIONVIEWUSERLIST, POSITIONBEINTERESTUSERLIST and POSITIONBEINTERESTUSERS, each with a
    // matching RequestParams builder.
    public void getPositionViewers(String data, ResponseListener callback, String tag) {
        RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
                RequestCodes.GETPOSITIONVIEWUSERLIST, RequestParams.getPositionViewUserList(data), callback, tag);

        requestQueue.add(reqst);
    }
    public void getPositionInterestedUsers(String data, ResponseListener callback, String tag) {
        RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
                RequestCodes.POSITIONBEINTERESTUSERLIST, RequestParams.getPositionBeinterestUserList(data), callback, tag);

        requestQueue.add(reqst);
    }
    // The code is POSITIONBEINTERESTUSERS, not a resume code; requestReceivedResumes further down
    // sends code15433 with getResumeList.
    public void getReceivedResumes(String data, ResponseListener callback, String tag) {
        RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
                RequestCodes.POSITIONBEINTERESTUSERS, RequestParams.getPositionBeinterestUsers(data), callback, tag);

        requestQueue.add(reqst);
    }
    // JOBWANTEDRECEIVEDPOSITIONS request, built by getJobWantedReceivedPositions from data.
    public void requestInvitedPositions(String data, ResponseListener callback, String tag) {
        RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
                RequestCodes.JOBWANTEDRECEIVEDPOSITIONS, RequestParams.getJobWantedReceivedPositions(data), callback, tag);

        requestQueue.add(reqst);
    }

	// Product listing, exchange, payment and trade records below share the build-and-enqueue steps
	// and differ only in code and RequestParams builder: PRODUCT, EXCHANGE, PAY,
	// GETCONSUMERRECORD.
	public void requestProducts(String data, ResponseListener callback, String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest( RequestCodes.PRODUCT, RequestParams.getProduct(data), callback, tag);

		requestQueue.add(reqst);
	}
	public void postExchange(String data, ResponseListener callback, String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest( RequestCodes.EXCHANGE, RequestParams.exchange(data), callback, tag);

		requestQueue.add(reqst);
	}

    // Queued like any other request; whether a payment went through is known only from the reply
    // the listener receives.
    public void pay(String data, ResponseListener callback, String tag) {
        RhdStringRequest reqst = ApiRequestFactory.createApiRequest( RequestCodes.PAY, RequestParams.pay(data), callback, tag);

        requestQueue.add(reqst);
    }
    // Trade records are fetched with GETCONSUMERRECORD, built by getConsumerRecord from data.
    public void getTradeRecordList(String data, ResponseListener callback, String tag) {
        RhdStringRequest reqst = ApiRequestFactory.createApiRequest( RequestCodes.GETCONSUMERRECORD, RequestParams.getConsumerRecord(data), callback, tag);

        requestQueue.add(reqst);
    }

    // ADDFRIEND request; compare sendAddFriendRequest, which despite its name sends ADDGROUPUSER
    // with a group id.
    public void addFriend(String data, ResponseListener callback, String tag) {
        RhdStringRequest reqst = ApiRequestFactory.createApiRequest( RequestCodes.ADDFRIEND, RequestParams.addFriend(data), callback, tag);

        requestQueue.add(reqst);
    }

    // GETNEWCOMMENTNUM request built from data; the count arrives in the listener's reply, not as
    // a return value.
    public void getPiazzaNewCount(String data, ResponseListener rd, String tag) {
        RhdStringRequest request = ApiRequestFactory.createApiRequest(
                RequestCodes.GETNEWCOMMENTNUM, RequestParams.getNewCommentNum(data), rd, tag);
        requestQueue.add(request);
    }
    // Takes no data: RequestParams.getRecommend() builds its parameters alone, and the request is
    // built and queued in one expression.
    public void getRecommend(ResponseListener rd, String tag) {
        requestQueue.add(ApiRequestFactory.createApiRequest(RequestCodes.code18492, RequestParams.getRecommend(), rd, tag));
    }
    // Sends GETLOADINGPICTURE, built by getLoadingPicture from data.
    public void requestAdConfig(String data, ResponseListener rd, String tag) {
        RhdStringRequest request = ApiRequestFactory.createApiRequest(
                RequestCodes.GETLOADINGPICTURE, RequestParams.getLoadingPicture(data), rd, tag);
        requestQueue.add(request);
    }

	// Resume delivery goes out as APPLYSERVICE, built by applyService.
	public void deliverResume(String data, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(RequestCodes.APPLYSERVICE, RequestParams
				.applyService(data), rd, tag);
		requestQueue.add(request);
	}
	
	// Does not go through ApiRequestFactory: it builds a MultipartRequest by hand and must set
	// code, listener and tag itself before queueing.
	public void uploadUserIcon(Bitmap bit, ResponseListener callback, String tag) {
		// A one-element list, since MultipartRequest takes a list of payloads and only the icon is
		// sent.
		List<BitmapUploadPayload> l=new ArrayList<BitmapUploadPayload>();
		l.add(new BitmapUploadPayload(bit));
		// Uses getApiUrl at call time, so an override set through setApiUrl or the system property
		// applies.
		MultipartRequest req=new MultipartRequest(getApiUrl(), RequestParams.upload(), l);
		req.setRequestCode(RequestCodes.UPLOAD);
		req.setListener(callback);
		// TextUtils.isEmpty is true for null and for a zero-length string, so either becomes "rhd"
		// while a tag like "icon" is kept.
		if (TextUtils.isEmpty(tag)) {
			tag = "rhd";
		} 
		req.setTag(tag);
		requestQueue.add(req);
	}

	// Passes the whole EducationEntity to RequestParams.addEducation, which builds the
	// ADDEDUCATION parameters from it.
	public void saveEducation(EducationEntity entity, ResponseListener callback,
                             String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.ADDEDUCATION, RequestParams.addEducation(entity),
				callback, tag));
	}

	// entity.getId() is read before anything is built, so a null entity throws
	// NullPointerException and nothing is queued.
	public void deleteWorkExperience(ExperienceEntity entity, ResponseListener callback,
                                     String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.DELETEEXPERIENCE,
				RequestParams.deleteWorkExperience(entity.getId()), callback,
				tag));
	}

	// The whole HonorEntity goes to addHonour under ADDHONOUR; deleteHonor below sends only its
	// id.
	public void saveHonor(HonorEntity entity, ResponseListener callback,
                          String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.ADDHONOUR, RequestParams.addHonour(entity), callback,
				tag));
	}

	// RequestParams.editUserInfo receives the whole RhdAccountEntity and the request carries
	// EDITUSERINFO.
	public void updateUserInfo(RhdAccountEntity element, ResponseListener callback,
                             String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.EDITUSERINFO,
				RequestParams.editUserInfo(element), callback, tag));
	}

	// Despite the name, the request code is MYBOOKS with getMyBooks parameters and no data
	// argument.
	public void requestFriendCounts(ResponseListener callback, String tag) {
		RhdStringRequest req = ApiRequestFactory.createApiRequest(
				RequestCodes.MYBOOKS, RequestParams.getMyBooks(), callback, tag);

		requestQueue.add(req);
	}

	// Public entry for any Volley request, including ones built outside this class; most methods
	// here route through it or through requestQueue.add directly.
	public void addRequest(Request<?> request) {
		requestQueue.add(request);
	}

	// Volley's cancelAll cancels each queued request that the TagRequestFilter, built from this
	// client and the tag, accepts; a cancelled request does not deliver its response.
	public void cancelRequests(Object requestTag) {
		requestQueue.cancelAll(new TagRequestFilter(this, requestTag));
	}

	// Group settings share one shape: a one-entry map keyed by a setting number, the same number
	// passed to modifyGroupName, and a matching MODIFYGROUPKEY code; here the key is 3.
	public void setAllowUserAdd(String g, int t,
			ResponseListener rd, String tag) {
		Map<String, String> informationParams = new HashMap<String, String>();
		// "" + t turns the int into its decimal string, e.g. t = 1 gives "1" and t = -1 gives
		// "-1"; no range check is made.
		informationParams.put("3", "" + t);
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.MODIFYGROUPKEY3,
				RequestParams.modifyGroupName(3, informationParams, g), rd,
				tag);
		requestQueue.add(request);
	}

    // DELETEJOBWANTEDCOMMENT request built from data by deleteJobWantedComment.
    public void deleteJobWantedComment(String data, ResponseListener rd, String tag) {
        RhdStringRequest request = ApiRequestFactory.createApiRequest(RequestCodes.DELETEJOBWANTEDCOMMENT, RequestParams
                .deleteJobWantedComment(data), rd, tag);
        requestQueue.add(request);
    }

	// Sends EDITOPENID; openId and type go to RequestParams.editOpenId in that order.
	public void submitRequest(String openId, String type, ResponseListener rd, String tag) {
		RhdStringRequest req = ApiRequestFactory.createApiRequest(RequestCodes.EDITOPENID, RequestParams.editOpenId(openId, type), rd,
				tag);
		requestQueue.add(req);
	}

	// Three filters, city, date and type, go to the three-argument getActivityList with code
	// GETACTIVITYLIST.
	public void getActivityList(String city, String date, String type, ResponseListener rd,
			String tag) {
		RhdStringRequest req = ApiRequestFactory.createApiRequest(
				RequestCodes.GETACTIVITYLIST,
				RequestParams.getActivityList(city, date, type), rd, tag);
		requestQueue.add(req);
	}

    // Four strings are forwarded in order to getServiceNewStatus; mode, status and description are
    // not interpreted here.
    public void requestNewCounts(String data, String mode, String status, String description, ResponseListener rd, String tag) {
        RhdStringRequest request = ApiRequestFactory.createApiRequest(RequestCodes.SERVICENEWSTATUS, RequestParams
                .getServiceNewStatus(data, mode, status, description), rd, tag);
        requestQueue.add(request);
    }

	 // The five login values go to RequestParams.login in the order received; the listener learns
	 // the outcome from the LOGIN reply.
	 public void login(String mobile, String password, String deviceToken, String version, String platform,
				ResponseListener rd, String tag) {

	        RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
	                RequestCodes.LOGIN, RequestParams.login(mobile, password, deviceToken, version, platform), rd,
	                tag);

	        requestQueue.add(reqst);
	  }

	/** My positions: the self list has no province field, so the province is not sent (nor as a keyword). */
	public void requestPublishedPositions(String pid, String brand, String positionNature, String city, String province,
                           String jobWantedId, ResponseListener callback, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.JOB_LIST, RequestParams.getJobList(pid, brand, positionNature, city, null, jobWantedId),
				callback, tag));
	}

	// Seven filters, page included, are passed as strings in the order given; an absent filter is
	// whatever the caller passes, such as null.
	public void getTalentList(String city, String district, String industry,
                                 String salary, String keyword, String page, String type, ResponseListener rd,
                                 String tag) {
		RhdStringRequest reqst = ApiRequestFactory
				.createApiRequest(RequestCodes.JOBWANTEDLIST,
						RequestParams.getJobWantedList(city, district, industry, salary, keyword, page, type),
						rd, tag);

		requestQueue.add(reqst);
	}

	// Both password fields are forwarded separately; no comparison of pwd1 and pwd2 happens in
	// this method.
	public void register(String mb, String pwd1, String pwd2, String names,
                         String gender, String code, String position, String company,
                         ResponseListener rd, String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
				RequestCodes.REGISTER, RequestParams.register(mb, pwd1, pwd2,
						names, gender, code, position, company), rd, tag);

		requestQueue.add(reqst);
	}

	// All nine values, id last, go to RequestParams.editMoney in declared order under code
	// EDITMONEY.
	public void editMoney(String city, String title, String money,
                          String gs, String gm, String time_limit, String quota,
                          String info, String id, ResponseListener rd, String tag) {
		RhdStringRequest req = ApiRequestFactory.createApiRequest(
				RequestCodes.EDITMONEY, RequestParams.editMoney(city, title, money,
						gs, gm, time_limit, quota, info, id), rd, tag);
		requestQueue.add(req);
	}

	// experienceId is forwarded last; the code is ADDEXPERIENCE whatever its value.
	public void saveWorkExperience(String company, String industry, String position,
                                  String department, String start_time, String end_time, String city,
                                  String salary, String description, String experienceId, ResponseListener rd,
                                  String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.ADDEXPERIENCE, RequestParams.addWorkExperience(company, industry,
						position, department, start_time, end_time, city, salary, description, experienceId), rd,
				tag);
		requestQueue.add(request);
	}

	// Thirteen strings go to publishActivity unchanged; their order must match
	// RequestParams.publishActivity, because all are plain strings and a swapped pair still
	// compiles.
	public void publishActivity(String title, String city, String district, String start_time,
			String end_time, String address, String fee, String quota, String png, String name,
			String mob, String dw, String info, ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.PUBLISHACTIVITY, RequestParams.publishActivity(title,
						city, district, start_time, end_time, address, fee, quota, png, name,
						mob, dw, info), rd, tag));
	}

	// Fourteen string fields reach editPosition positionally, so swapping two, such as start_time
	// and end_time, compiles but sends each value under the other's name.
	public void updatePosition(String city, String start_time, String end_time,
			String expect_start_time, String expect_end_time, String title,
			String industry, String position, String distance_start, String distance_end,
			String welfare, String png, String info, String type, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.EDITPOSITION, RequestParams.editPosition(city,
						start_time, end_time, expect_start_time, expect_end_time,
						title, industry, position, distance_start, distance_end, welfare, png,
						info, type), rd, tag);
		requestQueue.add(request);
	}

	// Creates with PUBLISHPROJECT and no id; editProject below sends the same fifteen fields
	// preceded by project_id under EDITPROJECT.
	public void publishProject(String city, String direction, String start_time,
			String end_time, String distance, String title, String qualification,
			String summary, String income, String qm, String job_qm, String png,
			String info, String link, String type, ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.PUBLISHPROJECT, RequestParams.publishProject(city, direction,
						start_time, end_time, distance, title, qualification, summary, income,
						qm, job_qm, png, info, link, type),
				rd, tag));
	}

    public void editProject(String project_id, String city, String direction, String start_time, String end_time, String distance, String title,
                              String qualification, String summary, String income, String qm, String job_qm, String png, String info,
                              String link, String type, ResponseListener rd, String tag){
        RhdStringRequest request = ApiRequestFactory.createApiRequest(
                RequestCodes.EDITPROJECT, RequestParams.editProject(project_id, city,
                        direction, start_time, end_time, distance, title, qualification, summary, income, qm,
                        job_qm, png, info, link, type),
                rd, tag);
        requestQueue.add(request);
    }

	// Runs off the Volley queue: an UploadTask with the URL, the message parameters and the file
	// names in data is started on a new thread, and the method returns at once with the outcome
	// reported only to callback.
	public void publishMessage(String text_info, String content_info,
                               String url, String user_info_id, String square_type,
                               List<String> data, ErrorCallback callback) {
		UploadTask ut = new UploadTask(getApiUrl(),
				RequestParams.publishMessage(text_info, content_info, url,
						user_info_id, square_type), data, callback);
		// A fresh thread per call, so two calls run concurrently; no reference to it is kept and
		// no tag is taken.
		Thread thread = new Thread(ut);
		thread.start();
	}

	// send is a boolean passed straight to getMoneyList, so one code, MONEYLIST, serves both
	// values.
	public void getMoneyList(String data, boolean send, ResponseListener rd,
			String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.MONEYLIST, RequestParams.getMoneyList(data, send), rd,
				tag);
		requestQueue.add(request);
	}

	// The list is turned into one JSON string by JsonUtils.toJsonString and sent as a single
	// parameter; nothing here checks for an empty list.
	public void createGroup(List<CreateGroupParams> parms, ResponseListener callback,
                            String tag) {
		String p = JsonUtils.toJsonString(parms);
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.CREATEGROUP, RequestParams.createGroup(p), callback,
				tag);
		requestQueue.add(request);
	}

	// Same thread-based path as publishMessage, with RequestParams.uploadFile() in place of the
	// message parameters.
	public void uploadImages(List<String> file_names, ErrorCallback callback) {
		UploadTask ut = new UploadTask(getApiUrl(),
				RequestParams.uploadFile(), file_names, callback);
		Thread thread = new Thread(ut);
		thread.start();
	}

	// GROUPBYGROUPNAME lookup from data; getGroupByGroupId further down uses GROUPBYGOUPID.
	public void getGroupByGroupName(String data, ResponseListener rd, String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
				RequestCodes.GROUPBYGROUPNAME,
				RequestParams.getGroupByGroupName(data), rd, tag);

		requestQueue.add(reqst);
	}

	// GETUSERINFO; compare getUserDetail and searchUserDetail, which use USERDETAIL and
	// SEARCHUSERDETAIL.
	public void requestUserInfo(String data, ResponseListener rd, String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
				RequestCodes.GETUSERINFO, RequestParams.getUserInfo(data), rd, tag);

		requestQueue.add(reqst);
	}

	// As with deleteWorkExperience, a null entity throws on getId() before any request exists.
	public void deleteEducation(EducationEntity entity, ResponseListener callback,
                                String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.DELETEEDUCATION,
				RequestParams.deleteEducation(entity.getId()), callback, tag));
	}

	public void deleteHonor(HonorEntity entity, ResponseListener callback,
                             String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.DELETEHONOUR,
				RequestParams.deleteHonour(entity.getId()), callback, tag));
	}

	// No argument beyond listener and tag: getMobileList() builds the parameters.
	public void findFriends(ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.GETMOBILELIST, RequestParams.getMobileList(), rd, tag);
		requestQueue.add(request);
	}

	// Setting 4 of the group: key "4", modifyGroupName(4, ...) and MODIFYGROUPKEY4; t = 0 is sent
	// as "0".
	public void setGroupDisturb(String g, int t,
			ResponseListener rd, String tag) {
		Map<String, String> informationParams = new HashMap<String, String>();
		informationParams.put("4", "" + t);
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.MODIFYGROUPKEY4,
				RequestParams.modifyGroupName(4, informationParams, g), rd,
				tag);
		requestQueue.add(request);
	}

	public void getCapitalDetail(String data, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.MONEYDETAIL, RequestParams.getMoneyDetail(data),
				rd, tag);
		requestQueue.add(request);
	}

	// Sends INVITEADDGROUP with group id then user id, the same order removeGroupMember and
	// setGroupManager use.
	public void addGroupMembers(String groupId, String userId, ResponseListener rd,
			String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
				RequestCodes.INVITEADDGROUP, RequestParams.inviteAddGroup(groupId, userId), rd,
				tag);
		requestQueue.add(reqst);
	}

	public void submitResume(String name, String location, String education,
                           ResponseListener rd, String tag) {
		// The request parameters take the location before the name
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.EDITRESUME, RequestParams.editResume(location, name,
						education), rd, tag));
	}

	// type, district, user and value are forwarded in that order to setAllowSettings under
	// SETALLOWSETTINGS.
	public void updatePrivacy(String type, String district, String user, String value, ResponseListener rd, String tag) {
        addRequest(ApiRequestFactory.createApiRequest(
                RequestCodes.SETALLOWSETTINGS, RequestParams.setAllowSettings(type, district, user, value), rd,
                tag));
    }

	// cursor comes first and keyword last among eight filters for getJobListByProvince; unlike
	// requestPublishedPositions, province is sent here.
	public void requestPositions(String cursor, String brand, String positionNature, String city, String province,
									 String payment, String workYear, String keyword, ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.GETJOBLISTBYPROVINCE, RequestParams.getJobListByProvince(cursor, brand, positionNature, city, province, payment, workYear, keyword),
				rd, tag));
	}

	// Eight values go to publishMoney under PUBLISHLEND; there is no id, unlike editMoney.
	public void publishMoney(String city, String phone, String username,
                             String money, String gs, String time_limit, String quota,
                             String des, ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.PUBLISHLEND, RequestParams.publishMoney(city, phone,
						username, money, gs, time_limit, quota, des), rd, tag));
	}

	// The caller's listener gets results through two routes: SearchBatchTask receives it directly,
	// and ContactsUploadCallback wraps it to pass on errors and failed replies.
	public void uploadContacts(ResponseListener callback, String tag) {
		// The wrapper keeps this client so it can set failed and read directCallback while the
		// upload thread waits on lock.
		ContactsUploadCallback callbackinter = new ContactsUploadCallback(this, callback);
		Thread thread = new Thread(new SearchBatchTask(this, callback, callbackinter, tag));
		// A fixed thread name lets this upload thread be picked out in thread dumps and the
		// debugger.
		thread.setName("upload contacts thread");
		thread.start();
	}

	// Setting 5: key "5", modifyGroupName(5, ...) and MODIFYGROUPKEY5, with t as its decimal
	// string.
	public void setAllowSearch(String g, int t, ResponseListener rd,
			String tag) {
		Map<String, String> informationParams = new HashMap<String, String>();
		informationParams.put("5", "" + t);
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.MODIFYGROUPKEY5,
				RequestParams.modifyGroupName(5, informationParams, g), rd,
				tag);
		requestQueue.add(request);
	}

	// SETCODE request; data is the only input to RequestParams.setCode.
	public void sendVerifyCode(String data, ResponseListener rd, String tag) {
		RhdStringRequest req = ApiRequestFactory.createApiRequest(RequestCodes.SETCODE,
				RequestParams.setCode(data), rd, tag);
		requestQueue.add(req);
	}

	// REMOVEGROUPUSER with groupId then userId, forwarded unchecked.
	public void removeGroupMember(String groupId, String userId, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.REMOVEGROUPUSER, RequestParams.removeGroupUser(groupId, userId), rd,
				tag);
		requestQueue.add(request);
	}

	// squareId, commentId, content go to submitComment under SUBMITCOMMENT; sendComment near the
	// end builds exactly the same request.
	public void submitComment(String squareId, String commentId, String content, ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.SUBMITCOMMENT, RequestParams.submitComment(squareId, commentId, content), rd, tag));
	}

	// Sends MODIFYPWD with the old password, the new one twice and a type; changePassword below
	// sends code17472 with RequestParams.resetPassword, so the names cross over between method and
	// builder.
	public void resetPassword(String opwd, String pwd1, String pwd2, String type,
			ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.MODIFYPWD, RequestParams.modifyPassword(opwd, pwd1, pwd2,
						type), rd, tag);
		requestQueue.add(request);
	}

	// Only the city is sent; the remaining arguments are not used
	public void getMyConnections(String city, String district, String position,
			String industry, String keyword, ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.MYCONNECTIONS, RequestParams.getMyConnections(city), rd, tag));
	}

	// PUBLISHJOBWANTED with eight fields; submitTalent at the end posts job-wanted data under
	// code17492 with a different field set.
	public void publishJobWanted(String title, String city, String district, String industry,
                                 String salary, String start_time, String end_time, String info,
                                 ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.PUBLISHJOBWANTED, RequestParams.publishJobWanted(title, city,
						district, industry, salary, start_time, end_time, info), rd, tag);
		requestQueue.add(request);
	}

	// GETGROUPLIST takes no input; getMyGroupList uses MYGROUP.
	public void loadGroupList(ResponseListener rd, String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
				RequestCodes.GETGROUPLIST, RequestParams.getGroupList(), rd, tag);

		requestQueue.add(reqst);
	}

	// GROUPBYGOUPID with getGroupByGroupId parameters built from data.
	public void getGroupByGroupId(String data, ResponseListener callback,
                              String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.GROUPBYGOUPID, RequestParams.getGroupByGroupId(data),
				callback, tag));
	}

	// Setting 1: the map value is the data string itself, not a number, under key "1" with
	// MODIFYGROUPKEY1.
	public void updateGroupName(String g, String data, ResponseListener rd, String tag) {
		Map<String, String> informationParams = new HashMap<String, String>();
		informationParams.put("1", data);
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.MODIFYGROUPKEY1,
				RequestParams.modifyGroupName(1, informationParams, g), rd, tag);
		requestQueue.add(request);
	}

	// Code is ADDGROUPUSER with a group id and userIds, so this adds users to a group whatever the
	// method name says; userIds is passed as one string.
	public void sendAddFriendRequest(String groupId, String userIds, String type, ResponseListener callback, String tag) {
		RhdStringRequest req = ApiRequestFactory.createApiRequest(
				RequestCodes.ADDGROUPUSER, RequestParams.addGroupUser(groupId, userIds, type), callback, tag);
		requestQueue.add(req);
	}

	// CONNECTIONLIST with page as a string; requestRenmaiList below searches with CONNECT and a
	// keyword instead of a page.
	public void getConnectionList(String city, String district, String industry, String page,
			ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.CONNECTIONLIST, RequestParams.getConnectionList(city,
						district, industry, page), rd, tag);
		requestQueue.add(request);
	}

	public void requestRenmaiList(String city, String district, String position,
			String industry, String keyword, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.CONNECT, RequestParams.searchConnections(city,
						district, position, industry, keyword), rd, tag);
		requestQueue.add(request);
	}

	// GETMYRESUME needs no input; getMyResumeDescription further down takes data and uses
	// RESUMEDESCRIPTION.
	public void getMyResume(ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.GETMYRESUME, RequestParams.getMyResume(), rd, tag));
	}

	// ADDBOOK and importBook's IMPORTBOOK each take one data string.
	public void addBook(String data, ResponseListener rd, String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
				RequestCodes.ADDBOOK, RequestParams.addBook(data), rd, tag);

		requestQueue.add(reqst);
	}

	// Setting 2: description text under key "2" with MODIFYGROUPKEY2.
	public void updateGroupDescription(String g, String data, ResponseListener rd, String tag) {
		Map<String, String> informationParams = new HashMap<String, String>();
		informationParams.put("2", data);
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.MODIFYGROUPKEY2,
				RequestParams.modifyGroupName(2, informationParams, g), rd, tag);
		requestQueue.add(request);
	}

	// userId, type and page go to getMessage under GETMESSAGE.
	public void getPiazzaList(String userId, String type, String page,
                           ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.GETMESSAGE,
				RequestParams.getMessage(userId, type, page), rd, tag);
		requestQueue.add(request);
	}

    // SEARCHUSER with five filters, user_id first and keyword last.
    public void searchFindSomebody(String user_id, String name, String city,
                             String district, String keyword, ResponseListener rd, String tag) {
        RhdStringRequest request = ApiRequestFactory.createApiRequest(
                RequestCodes.SEARCHUSER,
                RequestParams.searchUser(user_id, name, city, district, keyword), rd, tag);
        requestQueue.add(request);
    }

	// APPLYVIP carries no caller data.
	public void applyVip(ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.APPLYVIP, RequestParams.applyVip(), rd, tag);
		requestQueue.add(request);
	}

	public void importBook(String data, ResponseListener rd, String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
				RequestCodes.IMPORTBOOK, RequestParams.importBook(data), rd, tag);

		requestQueue.add(reqst);
	}

	// positionId and interest, both strings, go to setPositionInterest; interest is forwarded as
	// given.
	public void setPositionInterest(String positionId, String interest, ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.SETPOSITIONINTEREST, RequestParams.setPositionInterest(positionId, interest), rd, tag));
	}

	public void getFriendList(ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.FRIENDLIST, RequestParams.getFriendList(), rd, tag);
		requestQueue.add(request);
	}

	// GETMYFLAG needs no input; getMyFlag() builds its parameters.
	public void getMyFlag(ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.GETMYFLAG, RequestParams.getMyFlag(), rd, tag);
		requestQueue.add(request);
	}

	// GETUSERLIST from data; getUserInfo and getUserDetail use other codes.
	public void getUserList(String data, ResponseListener rd, String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
				RequestCodes.GETUSERLIST, RequestParams.getUserList(data), rd, tag);

		requestQueue.add(reqst);
	}

	// keyword comes before user_id, the reverse of searchFindSomebody's order.
	public void searchUserDetail(String keyword, String user_id, ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.SEARCHUSERDETAIL,
				RequestParams.searchUserDetail(keyword, user_id), rd, tag));
	}

	// Only queues LOGOUT; no local state of this client is cleared and queued requests are not
	// cancelled here.
	public void logout(ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.LOGOUT, RequestParams.logout(), rd, tag);
		requestQueue.add(request);
	}

	// GETBOOKLIST from data; addBook and importBook write where this reads.
	public void getBookList(String data, ResponseListener rd, String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest(
				RequestCodes.GETBOOKLIST, RequestParams.getBookList(data), rd, tag);

		requestQueue.add(reqst);
	}

	// jobWantedId then page to getJobWantedCommentList under JOBWANTEDCOMMENTLIST.
	public void getJobWantedComments(String jobWantedId, String page,
                                        ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.JOBWANTEDCOMMENTLIST,
				RequestParams.getJobWantedCommentList(jobWantedId, page), rd, tag));
	}

	// Sends NODEAL built by getNoDeal(), with no input.
	public void getNoFriendList(ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.NODEAL,
				RequestParams.getNoDeal(), rd, tag);
		requestQueue.add(request);
	}

	// setNotice(data, "1") also appears in passNotice; the request codes, SETNOTICEON here and
	// SETSYMBOLON there, are what differ, and ignoreNotice sends "2" under SETNOTICEOFF.
	public void acceptGroupInvite(String data, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.SETNOTICEON, RequestParams.setNotice(data, "1"), rd,
				tag);
		requestQueue.add(request);
	}

    // data and userId go to getJobWantedCommentUserList under JOBWANTEDCOMMENTUSERLIST.
    public void getJobWantedSeekResumes(String data, String userId, ResponseListener rd, String tag) {
        addRequest(ApiRequestFactory.createApiRequest(
                RequestCodes.JOBWANTEDCOMMENTUSERLIST, RequestParams.getJobWantedCommentUserList(data, userId), rd, tag));
    }

	// GETNEWCOMMENT with no input; getPiazzaNewCount sends GETNEWCOMMENTNUM with data.
	public void loadMessages(ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.GETNEWCOMMENT, RequestParams.getNewComment(), rd,
				tag);
		requestQueue.add(request);
	}

	public void passNotice(String data, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.SETSYMBOLON, RequestParams.setNotice(data, "1"), rd,
				tag);
		requestQueue.add(request);
	}

	// user_wanted_id then user_info_id under DELETEJOBWANTED.
	public void deleteJobWanted(String user_wanted_id, String user_info_id, ResponseListener rd,
			String tag) {
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.DELETEJOBWANTED, RequestParams
				.deleteJobWanted(user_wanted_id, user_info_id), rd, tag));
	}

	// PRODUCTRECORD with no input; getTradeRecordList uses GETCONSUMERRECORD with data.
	public void getProductRecord(ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.PRODUCTRECORD,
				RequestParams.getProductRecord(), rd, tag);
		requestQueue.add(request);
	}

	public void ignoreNotice(String data, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.SETNOTICEOFF, RequestParams.setNotice(data, "2"), rd,
				tag);
		requestQueue.add(request);
	}

	// REBIND with mobile and code, both forwarded unchecked.
	public void bindPhone(String mobile, String code,
			ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.REBIND, RequestParams.rebindMobile(mobile, code),
				rd, tag);
		requestQueue.add(request);
	}

	// GETCITYLIST with no input; getCityList() builds the parameters.
	public void getCityList(ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.GETCITYLIST, RequestParams.getCityList(), rd, tag);
		requestQueue.add(request);
	}

	// MYGROUP with no input, queued through addRequest.
	public void getMyGroupList(ResponseListener callback, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.MYGROUP, RequestParams.getMyGroup(),
				callback, tag));
	}

    // operation is passed as given to setSquareZambia, so one code, SETSQUAREZAMBIA, serves every
    // operation value.
    public void praise(String squareId, String operation, ResponseListener rd, String tag) {
        RhdStringRequest request = ApiRequestFactory.createApiRequest(
                RequestCodes.SETSQUAREZAMBIA, RequestParams.setSquareZambia(squareId, operation), rd, tag);
        requestQueue.add(request);
    }

	// No data argument, unlike getPositionStatus, and the code is POSITIONSTATE.
	public void getPositionState(ResponseListener callback, String tag) {
		RhdStringRequest reqst = ApiRequestFactory.createApiRequest( RequestCodes.POSITIONSTATE, RequestParams.getPositionState(), callback, tag);

		requestQueue.add(reqst);
	}

    // MYAPPLYACTIVITY built by getMyApplyActivity from data.
    public void requestSignedActivities(String data, ResponseListener callback,
                                   String tag) {
        addRequest(ApiRequestFactory.createApiRequest(
                RequestCodes.MYAPPLYACTIVITY, RequestParams.getMyApplyActivity(data),
                callback, tag));
    }

    // keyword and page under SEARCHMESSAGE; page is a string, not parsed here.
    public void searchPiazza(String keyword, String page, ResponseListener rd, String tag) {
        RhdStringRequest request = ApiRequestFactory.createApiRequest(
                RequestCodes.SEARCHMESSAGE, RequestParams.searchMessage(keyword, page), rd, tag);
        requestQueue.add(request);
    }

    // Despite the detail name, this sends ISACTIVITYAPPLIED with isActivityApplied parameters.
    public void requestActivityDetail(String data, ResponseListener callback,
                                   String tag) {
        addRequest(ApiRequestFactory.createApiRequest(
                RequestCodes.ISACTIVITYAPPLIED, RequestParams.isActivityApplied(data),
                callback, tag));
    }

	// COMMENTLIST for one square, paged by the page string.
	public void getCommentList(String squareId, String page, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.COMMENTLIST, RequestParams.getCommentList(squareId, page), rd, tag);
		requestQueue.add(request);
	}

	// Plain article list under ARTICLELIST; requestAcademyList sends the same code with an extra
	// type entry.
	public void requestZixunList(String data, ResponseListener callback, String tag) {
		addRequest(ApiRequestFactory.createApiRequest( RequestCodes.ARTICLELIST, RequestParams.getArticleList(data), callback, tag));
	}

	// SQUARELIST filters by type and page; getUserSquareList below uses USERSQUARELIST with a
	// userId.
	public void getSquareList(String type, String page, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.SQUARELIST, RequestParams.getSquareList(type, page), rd, tag);
		requestQueue.add(request);
	}

	// ARTICLEDETAIL from data, built by getArticleDetail.
	public void requestArticleInfo(String data, ResponseListener callback, String tag) {
		addRequest(ApiRequestFactory.createApiRequest( RequestCodes.ARTICLEDETAIL, RequestParams.getArticleDetail(data), callback, tag));
	}

	public void getUserSquareList(String userId, String page, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.USERSQUARELIST, RequestParams.getUserSquareList(userId, page), rd, tag);
		requestQueue.add(request);
	}

	// RESUMEDETAIL from data; getMyResume uses GETMYRESUME without input.
	public void getResumeDetail(String data, ResponseListener callback, String tag) {
		addRequest(ApiRequestFactory.createApiRequest( RequestCodes.RESUMEDETAIL, RequestParams.getResumeDetail(data), callback, tag));
	}

	// agreeFriend and refuseFriend take the same userId and message and differ only in code,
	// AGREEFRIEND or REFUSEFRIEND, and builder.
	public void agreeFriend(String userId, String message, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.AGREEFRIEND, RequestParams.agreeFriend(userId, message), rd, tag);
		requestQueue.add(request);
	}

	// POSITIONINTERESTLIST from data; requestInterestedPositions sends the same code and builder
	// with its cursor.
	public void getPositionInterestList(String data, ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.POSITIONINTERESTLIST, RequestParams.getPositionInterestList(data), rd, tag));
	}

	public void refuseFriend(String userId, String message, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.REFUSEFRIEND, RequestParams.refuseFriend(userId, message), rd, tag);
		requestQueue.add(request);
	}

	// Friend removal is sent as DELETEUSER with the user id.
	public void deleteFriend(String userId, ResponseListener callback, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.DELETEUSER, RequestParams.deleteUser(userId), callback, tag));
	}

	// SETGROUPMANAGER with groupId then userId.
	public void setGroupManager(String groupId, String userId, ResponseListener rd, String tag) {
		RhdStringRequest request = ApiRequestFactory.createApiRequest(
				RequestCodes.SETGROUPMANAGER, RequestParams.setGroupManager(groupId, userId), rd, tag);
		requestQueue.add(request);
	}

	// resumeWantedId travels with the position id to getPositionDetail under POSITIONDETAIL.
	public void loadPositionDetail(String data, String resumeWantedId, ResponseListener callback, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.POSITIONDETAIL, RequestParams.getPositionDetail(data, resumeWantedId), callback, tag));
	}

	// getJobWantedDetail and getJobWantedDetailById share JOBWANTEDDETAIL but use different
	// RequestParams builders, so both requests carry the same code.
	public void getJobWantedDetail(String data, ResponseListener callback, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.JOBWANTEDDETAIL, RequestParams.getJobWantedDetail(data), callback, tag));
	}

	// RESUMEDESCRIPTION from data, built by getResumeDescription.
	public void getMyResumeDescription(String data, ResponseListener callback, String tag){
		addRequest(ApiRequestFactory.createApiRequest(
			RequestCodes.RESUMEDESCRIPTION, RequestParams.getResumeDescription(data), callback, tag));
	}

	// USERDETAIL from data, built by getUserDetail.
	public void getUserDetail(String data, ResponseListener callback, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.USERDETAIL, RequestParams.getUserDetail(data), callback, tag));
	}

	public void getJobWantedDetailById(String data, ResponseListener callback, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.JOBWANTEDDETAIL, RequestParams.getJobWantedDetailById(data), callback, tag));
	}

	// GROUPDETAIL for the group itself, GROUPMEMBERS below for its member list, both built from
	// data.
	public void getGroupDetail(String data, ResponseListener callback, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.GROUPDETAIL, RequestParams.getGroupDetail(data), callback, tag));
	}

	public void requestGroupMembers(String data, ResponseListener callback, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(
				RequestCodes.GROUPMEMBERS, RequestParams.getGroupMembers(data), callback, tag));
	}

	/** 申请加入群组 */
	public void applyJoinGroup(String groupId, ResponseListener rd, String tag) {
		// code13375 with RequestParams.applyAddGroup built from the group id alone.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code13375, RequestParams.applyAddGroup(groupId), rd, tag));
	}

	/** 关闭我发布的职位 */
	public void closePosition(String positionId, ResponseListener rd, String tag) {
		// Closing uses code17478 for positions, projects and capital alike, and reopening uses
		// code17479; only the RequestParams builder, Status0 or Status1 variant, differs, so the
		// code alone does not say which kind of item changed.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17478, RequestParams.deletePositionStatus0(positionId), rd, tag));
	}

	/** 重新开启我发布的职位 */
	public void openPosition(String positionId, ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17479, RequestParams.deletePositionStatus1(positionId), rd, tag));
	}

	/** 关闭我的项目 */
	public void closeProject(String projectId, ResponseListener rd, String tag) {
		// Same codes as the position pair, with deleteProjectStatus0 and deleteProjectStatus1.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17478, RequestParams.deleteProjectStatus0(projectId), rd, tag));
	}

	/** 重新开启我的项目 */
	public void reopenProject(String projectId, ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17479, RequestParams.deleteProjectStatus1(projectId), rd, tag));
	}

	/** 关闭我的投资信息 */
	public void closeCapital(String capitalId, ResponseListener rd, String tag) {
		// Capital entries follow the same pair of codes, with deleteMoneyStatus0 and
		// deleteMoneyStatus1.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17478, RequestParams.deleteMoneyStatus0(capitalId), rd, tag));
	}

	/** 重新开启我的投资信息 */
	public void reopenCapital(String capitalId, ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17479, RequestParams.deleteMoneyStatus1(capitalId), rd, tag));
	}

	/** 我的项目列表 */
	public void loadMyProjectList(String cursor, ResponseListener rd, String tag) {
		// cursor goes to getSelfProjectList unchanged under code16448.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code16448, RequestParams.getSelfProjectList(cursor), rd, tag));
	}

	/** 我投递过简历的职位 */
	public void requestList(String cursor, ResponseListener rd, String tag) {
		// cursor goes to getAppliedPositions unchanged under code17483.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17483, RequestParams.getAppliedPositions(cursor), rd, tag));
	}

	/** 职位收到的简历 */
	public void requestReceivedResumes(String positionId, ResponseListener rd, String tag) {
		// positionId under code15433; getReceivedResumes above uses POSITIONBEINTERESTUSERS
		// instead.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code15433, RequestParams.getResumeList(positionId), rd, tag));
	}

	/** 我收藏的文章 */
	public void fetchCollectList(String cursor, ResponseListener rd, String tag) {
		// cursor goes to getFavoriteList under code17468; collectArticle changes the same
		// favorites with code16471.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17468, RequestParams.getFavoriteList(cursor), rd, tag));
	}

	/** 发布职位 */
	public void publishPosition(String province, String city, String companyName, String positionName, String positionNature, String brand, String skill, String payment, String workYear, String description, String multiselectCity, String multiselectProvince, String companyDescription, ResponseListener rd, String tag) {
		// Thirteen strings reach sendPosition in declared order; the two multiselect values are
		// single strings, so any list encoding is up to the caller.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code16449, RequestParams.sendPosition(province, city, companyName, positionName, positionNature, brand, skill, payment, workYear, description, multiselectCity, multiselectProvince, companyDescription), rd, tag));
	}

	/** 找回密码（发送验证码） */
	public void findPassword(String mobile, ResponseListener rd, String tag) {
		// code13371 built from the mobile number only.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code13371, RequestParams.findUserPwd(mobile), rd, tag));
	}

	/** 举报用户 */
	public void report(String userId, String reportType, String reason, String squareId, ResponseListener rd, String tag) {
		// squareId accompanies the user id, report type and reason, all forwarded as given under
		// code17480.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17480, RequestParams.reportUser(userId, reportType, reason, squareId), rd, tag));
	}

	/** 报名活动 */
	public void submitJoinRequest(String activityId, String question, ResponseListener rd, String tag) {
		// activityId and question go to applyActivity under code17481.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17481, RequestParams.applyActivity(activityId, question), rd, tag));
	}

	/** 收藏或取消收藏文章 */
	public void collectArticle(String articleId, String setType, ResponseListener rd, String tag) {
		// Both directions go under code16471; setType is forwarded unchanged to setFavorite.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code16471, RequestParams.setFavorite(articleId, setType), rd, tag));
	}

	/** 邀请求职者投递职位 */
	public void inviteResume(String positionId, String jobWantedId, ResponseListener rd, String tag) {
		// positionId then jobWantedId to submitResumeWanted under code17487.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17487, RequestParams.submitResumeWanted(positionId, jobWantedId), rd, tag));
	}

	/** 提交求职评论 */
	public void submitJobWantedComment(String jobWantedId, String commentId, String content, ResponseListener rd, String tag) {
		// Same argument order as submitComment, but with code17488 and the job-wanted builder.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17488, RequestParams.submitJobWantedComment(jobWantedId, commentId, content), rd, tag));
	}

	/** 意见反馈 */
	public void sendFeedback(String mobile, String content, ResponseListener rd, String tag) {
		// mobile and content under code17491b, built by submitFeedback.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17491b, RequestParams.submitFeedback(mobile, content), rd, tag));
	}

	/** 修改登录密码 */
	public void changePassword(String password, String repeatPassword, ResponseListener rd, String tag) {
		// Only the new password and its repeat are sent, under code17472; no old password is
		// taken, unlike resetPassword above.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17472, RequestParams.resetPassword(password, repeatPassword), rd, tag));
	}

	/** 通知列表 */
	public void requestNoticeList(String cursor, ResponseListener rd, String tag) {
		// cursor goes to getNotice under code15425.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code15425, RequestParams.getNotice(cursor), rd, tag));
	}

	/** 发布求职信息 */
	public void submitTalent(String skill, String description, String province, String city, String positionType, String payment, String jobWantedType, String id, ResponseListener rd, String tag) {
		// id is forwarded last among eight fields under code17492.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17492, RequestParams.submitJobWanted(skill, description, province, city, positionType, payment, jobWantedType, id), rd, tag));
	}

	/** 搜索群组和好友 */
	public void searchGroupOrFriend(String keyword, ResponseListener rd, String tag) {
		// One keyword for both kinds of result, under code14399.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code14399, RequestParams.searchResultGroup(keyword), rd, tag));
	}

	/** 调研列表 */
	public void getDiaoyanList(String cursor, ResponseListener rd, String tag) {
		// Survey list and detail use code16464 and code17497, built by getSurveyList and
		// getSurveyDetail.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code16464, RequestParams.getSurveyList(cursor), rd, tag));
	}

	/** 调研详情 */
	public void getDiaoyanDetail(String surveyId, ResponseListener rd, String tag) {
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code17497, RequestParams.getSurveyDetail(surveyId), rd, tag));
	}

	/** 提交广场评论；commentId 是被回复的评论，为空时评论消息本身 */
	public void sendComment(String squareId, String commentId, String content, ResponseListener rd, String tag) {
		// Identical to submitComment: same code, same builder, same argument order.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.SUBMITCOMMENT,
				RequestParams.submitComment(squareId, commentId, content), rd, tag));
	}

	/** 我关注的职位 */
	public void requestInterestedPositions(String cursor, String brand, String positionNature, String city,
			String province, ResponseListener rd, String tag) {
		// Only cursor reaches getPositionInterestList; the code is POSITIONINTERESTLIST, as in
		// getPositionInterestList above.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.POSITIONINTERESTLIST,
				RequestParams.getPositionInterestList(cursor), rd, tag));
	}

	public void requestAcademyList(String cursor, ResponseListener rd, String tag) {
		// Starts from the same map requestZixunList would send, then adds type=academy.
		HashMap<String, String> params = RequestParams.getArticleList(cursor);
		params.put("type", "academy");
		// Signing runs after the type entry is added, so signRequest works on the complete map;
		// the signed map is passed directly instead of a fresh RequestParams builder call.
		RequestParams.signRequest(params);
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.ARTICLELIST, params, rd, tag));
	}

	/** 新通知数与简历是否已读 */
	public void requestUnreadCounts(ResponseListener rd, String tag) {
		// No input; getUnreadCounts() builds the parameters and code16485 marks the request.
		addRequest(ApiRequestFactory.createApiRequest(RequestCodes.code16485, RequestParams.getUnreadCounts(), rd, tag));
	}
}
