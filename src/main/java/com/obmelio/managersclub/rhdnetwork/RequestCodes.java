/*
 * Gives every server request code a string form and gives each named API call one of those codes.
 * A caller hands a name to ApiRequest.setTag, and the ResponseListener gets that same string back
 * as its tag. Each value comes from String.valueOf when the class initialises, so none is a
 * compile-time constant: they can't serve as switch case labels, and tags must be compared with
 * equals. The named aliases at the bottom read the numeric fields above them, so their order
 * matters, and several names share one code.
 */
package com.obmelio.managersclub.rhdnetwork;

/**
 * All members are static and final, so the class keeps no instance state and no value changes
 * after initialisation, which runs every initializer top to bottom on first use. Fields that alias
 * another field point at the same String object. Separately built fields with equal text, such as
 * code17491 and code17491b, which both read "17491", are only guaranteed to match through equals,
 * not ==.
 */
public final class RequestCodes {

    //免登陆验证码
    public static final String code13379 = String.valueOf(13379);

    //开通会员
    public static final String code13371 = String.valueOf(13371);

    //会员用户信息
    public static final String code13372 = String.valueOf(13372);

    //会员到期日期
    public static final String code13373 = String.valueOf(13373);

    //会员升级
    public static final String code13374 = String.valueOf(13374);

    //会员的团队信息
    public static final String code13375 = String.valueOf(13375);

    //根据图片地址上传头像
    public static final String code16442 = String.valueOf(16442);
    //获取聚合商品列表
    public static final String code16443 = String.valueOf(16443);
    //获取商品详情
    public static final String code16444 = String.valueOf(16444);
    //获取商品标签
    public static final String code16445 = String.valueOf(16445);
    //创建评论
    public static final String code16446 = String.valueOf(16446);
    //获取商品评论列表
    public static final String code16447 = String.valueOf(16447);
    //获取公共配置
    public static final String code16448 = String.valueOf(16448);
    //收藏
    public static final String code16449 = String.valueOf(16449);
    //取消收藏
    public static final String code16450 = String.valueOf(16450);
    //浏览足迹
    public static final String code16451 = String.valueOf(16451);
    //获取收藏列表
    public static final String code16452 = String.valueOf(16452);
    //清空收藏
    public static final String code16453 = String.valueOf(16453);
    //清空足迹
    public static final String code16454 = String.valueOf(16454);
    //获取足迹列表
    public static final String code16455 = String.valueOf(16455);
    //获取购物车
    public static final String code16456 = String.valueOf(16456);
    //创建购物车
    public static final String code16457 = String.valueOf(16457);
    //获取购物车数量
    public static final String code16458 = String.valueOf(16458);
    //修改购物车商品
    public static final String code16459 = String.valueOf(16459);
    //购物车批量删除商品
    public static final String code16460 = String.valueOf(16460);
    //获取订单列表
    public static final String code16461 = String.valueOf(16461);
    //从购物车生成订单
    public static final String code16462 = String.valueOf(16462);
    //直接创建订单
    public static final String code16463 = String.valueOf(16463);
    //获取订单详情
    public static final String code16464 = String.valueOf(16464);
    //提交支付请求
    public static final String code16465 = String.valueOf(16465);
    //取消订单
    public static final String code16466 = String.valueOf(16466);
    //订单确认收货
    public static final String code16467 = String.valueOf(16467);
    //判断订单是否能支付
    public static final String code16468 = String.valueOf(16468);
    //判断订单是否已经支付成功
    public static final String code16469 = String.valueOf(16469);
    //根据子订单id获取交易详情
    public static final String code16470 = String.valueOf(16470);
    //批量获取物流信息
    public static final String code16471 = String.valueOf(16471);
    //申请售后
    public static final String code16472 = String.valueOf(16472);
    //取消售后
    public static final String code16473 = String.valueOf(16473);
    //获取售后记录列表
    public static final String code16474 = String.valueOf(16474);
    //获取售后记录详情
    public static final String code16475 = String.valueOf(16475);
    //获取售后回复列表
    public static final String code16476 = String.valueOf(16476);
    //退货退款
    public static final String code16477 = String.valueOf(16477);
    //获取退货物流公司列表
    public static final String code16478 = String.valueOf(16478);
    //创建售后退货物流单
    public static final String code16479 = String.valueOf(16479);
    //订单价格计算
    public static final String code16480 = String.valueOf(16480);
    //创建or更新个人资料
    public static final String code16481 = String.valueOf(16481);
    //个人资料Id
    public static final String code16482 = String.valueOf(16482);
    //获取地址列表
    public static final String code16483 = String.valueOf(16483);
    //创建收货地址
    public static final String code16484 = String.valueOf(16484);
    //修改地址
    public static final String code16485 = String.valueOf(16485);
    //删除地址列表
    public static final String code16486 = String.valueOf(16486);
    //删除收货地址
    public static final String code16487 = String.valueOf(16487);

    //获取课程列表
    public static final String code15418 = String.valueOf(15418);
    //获取某课程的详细信息
    public static final String code15419 = String.valueOf(15419);
    //获取课程章信息
    public static final String code15420 = String.valueOf(15420);
    //根据章Id获取对应的节
    public static final String code15421 = String.valueOf(15421);
    //根据节Id获取对应的视频及习题
    public static final String code15422 = String.valueOf(15422);
    //课程加入心愿单
    public static final String code15423 = String.valueOf(15423);
    //将某课程从心愿单移除
    public static final String code15424 = String.valueOf(15424);
    //获取心愿单课程列表
    public static final String code15425 = String.valueOf(15425);
    //获取已经购买过的课程列表
    public static final String code15426 = String.valueOf(15426);
    //移除购买课程
    public static final String code15427 = String.valueOf(15427);
    //获取可订阅课程列表
    public static final String code15428 = String.valueOf(15428);
    //获取某课程的订阅信息
    public static final String code15429 = String.valueOf(15429);
    //订阅课程
    public static final String code15430 = String.valueOf(15430);
    //添加课程至课程表
    public static final String code15431 = String.valueOf(15431);
    //、课程表内移除课程
    public static final String code15432 = String.valueOf(15432);
    //更新课程表请求
    public static final String code15433 = String.valueOf(15433);
    //、获取某课程指定用户的课程表
    public static final String code15434 = String.valueOf(15434);
    //、取消订阅课程
    public static final String code15435 = String.valueOf(15435);
    //、获取课程分享图片列表
    public static final String code15436 = String.valueOf(15436);

    //、获取知识列表
    public static final String code14394 = String.valueOf(14394);
    //、获取知识详情
    public static final String code14395 = String.valueOf(14395);
    //、获取心愿单知识列表
    public static final String code14396 = String.valueOf(14396);
    //、迁移游客心愿单知识
    public static final String code14397 = String.valueOf(14397);
    //、知识加入心愿单
    public static final String code14398 = String.valueOf(14398);
    //、将某知识从心愿单移除
    public static final String code14399 = String.valueOf(14399);
    //、获取已购知识列表
    public static final String code14400 = String.valueOf(14400);
    //、查看是否已购买知识
    public static final String code14401 = String.valueOf(14401);
    //、创建知识付款订单
    public static final String code14402 = String.valueOf(14402);
    //、查询知识评论列表
    public static final String code14403 = String.valueOf(14403);
    //、添加知识评论
    public static final String code14404 = String.valueOf(14404);
    //、 查询知识点赞数量和自身状态
    public static final String code14405 = String.valueOf(14405);
    //、知识点赞或取消点赞
    public static final String code14406 = String.valueOf(14406);
    //、课程知识内容更新
    public static final String code14407 = String.valueOf(14407);
    //、获取知识分享图片列表
    public static final String code14408 = String.valueOf(14408);
    //、获取精品课程下关联知识
    public static final String code14409 = String.valueOf(14409);
    //、查询外部链接关联知识ID
    public static final String code14410 = String.valueOf(14410);
    //、   增加知识阅读数量
    public static final String code14411 = String.valueOf(14411);
    //、获取私密知识-可阅读的会员卡关联列表
    public static final String code14412 = String.valueOf(14412);
    //、获取精品课程知识-可阅读的会员卡关联列表
    public static final String code14413 = String.valueOf(14413);


//    获取约Tag浏览量
    public static final String code17466 = String.valueOf(17466);
//19.	获取约量表（约支持）
    public static final String code17467 = String.valueOf(17467);
//20.	创建或更新约浏览
    public static final String code17468 = String.valueOf(17468);
//21.	创建或更新约Tag
    public static final String code17469 = String.valueOf(17469);
//22.	添加约创建者
    public static final String code17470 = String.valueOf(17470);
//23.	创建或更新约（含约创建者）
    public static final String code17471 = String.valueOf(17471);
//24.	获取约总报名报名人数
    public static final String code17472 = String.valueOf(17472);
//25.	添加约报名
    public static final String code17473 = String.valueOf(17473);
//26.	获取概览约列表
    public static final String code17474 = String.valueOf(17474);
//27.	获取约报名列表
    public static final String code17475 = String.valueOf(17475);
//28.	获取约关联约
    public static final String code17476 = String.valueOf(17476);
//29.	获取约创建者
    public static final String code17477 = String.valueOf(17477);
//30.	获取约报名列
    public static final String code17478 = String.valueOf(17478);

//37.	获取约评论列表
    public static final String code17479 = String.valueOf(17479);
//38.	获取约主题标签列表
    public static final String code17480 = String.valueOf(17480);
//39.	获取所有约场景
    public static final String code17481 = String.valueOf(17481);
//40.	获取约列表（主题列表）
    public static final String code17482 = String.valueOf(17482);
//41.	获取约详情
    public static final String code17483 = String.valueOf(17483);
//42.	获取约分享图片列表
    public static final String code17491 = String.valueOf(17491);
//43.	约分享
    public static final String code17484 = String.valueOf(17484);
//44.	约点赞
    public static final String code17485 = String.valueOf(17485);
//45.	约取消点赞
    public static final String code17486 = String.valueOf(17486);
//46.	添加约评论
    public static final String code17487 = String.valueOf(17487);
//47.	约将至
    public static final String code17488 = String.valueOf(17488);
//48.	获取约浏览量
    public static final String code17489 = String.valueOf(17489);
//49.	约点赞数量获取及自己的点赞状态
    public static final String code17490 = String.valueOf(17490);
//    10.	当前约开启的话题列表（已开启 && 进行中）/参与过约（限当前用户）
    public static final String code17491b = String.valueOf(17491);
//1.	保存约草稿
    public static final String code17492 = String.valueOf(17492);
//2.	行邀请
    public static final String code17493 = String.valueOf(17493);
//3.	更新举办约用户
    public static final String code17494 = String.valueOf(17494);
//4.	开启约之前删除主题内容
    public static final String code17495 = String.valueOf(17495);
//5.	删除约
    public static final String code17496 = String.valueOf(17496);
//6.	开启约
    public static final String code17497 = String.valueOf(17497);
//7.	关闭约
    public static final String code17498 = String.valueOf(17498);
//8.	取消关闭约
    public static final String code17499 = String.valueOf(17499);
//  12.	关闭&再次开启约
    public static final String code17500 = String.valueOf(17500);
//	获取创建者关闭&再次开启约所需信息
    public static final String code17501 = String.valueOf(17501);
//	获取当前约报名列表（已支付的报名信息）
    public static final String code17502 = String.valueOf(17502);
//1.	获取当前约点赞人数
    public static final String code17503 = String.valueOf(17503);
//2.	获取当前约分享人数
    public static final String code17504 = String.valueOf(17504);
//3.	获取约点赞列表
    public static final String code17505 = String.valueOf(17505);

    //1. 获取版本号 12346
    public static final String code12346 = String.valueOf(12346);

    //跳转Page详情 18490
    public static final String code18490 = String.valueOf(18490);
    //1、创建/修改约吧关联约 18491
    public static final String code18491 = String.valueOf(18491);
    //2、获取约吧关联约Id 18492
    public static final String code18492 = String.valueOf(18492);
    //3、更新/创建约邀请用户 18493
    public static final String code18493 = String.valueOf(18493);
    //4、获取约吧邀请用户
    public static final String code18494 = String.valueOf(18494);
    //5、创建/更新约客用户 18495
    public static final String code18495 = String.valueOf(18495);
    //6、获取约吧约客用户 18496
    public static final String code18496 = String.valueOf(18496);
    //7 获取所有约吧详情 18497
    public static final String code18497 = String.valueOf(18497);
    //8.获取约吧分享图片列表 18498
    public static final String code18498 = String.valueOf(18498);
    //9.	约吧分享 18499
    public static final String code18499 = String.valueOf(18499);
    //10.	获取约浏览量 18500
    public static final String code18500 = String.valueOf(18500);
    //11.	约吧移除约 18501
    public static final String code18501 = String.valueOf(18501);

    // Codes that ParserFactory names under their own names; the numbers are the ones it has no
    // other branch for.
    public static final String codeAccount = code13379;
    /**
     * codeShareActivity is the same object as code16479, so its tag reads "16479"; it adds a name,
     * not a new value, and the same holds for the next two lines.
     */
    public static final String codeShareActivity = code16479;
    /**
     * codePositionSort yields "16473", the same tag a caller would get from code16473 directly.
     */
    public static final String codePositionSort = code16473;
    /**
     * codeR yields "16478". An alias like this must sit below the field it reads, because a
     * simple-name forward reference in a static initializer fails to compile.
     */
    public static final String codeR = code16478;

    // The code of each API call (RhdApiClient). It is the tag that reaches the call's listener,
    // so it must be a code whose ParserFactory branch reads that call's answer.
    public static final String ACTIVITY_DETAIL = code16459;
    /**
     * ACTIVITY_LIST and GETACTIVITYLIST both hold code16450, so a listener that gets "16450"
     * cannot tell from the tag alone which of the two calls answered; the other shared codes noted
     * below behave the same way.
     */
    public static final String ACTIVITY_LIST = code16450;
    /**
     * ADDBOOK through AGREEFRIEND use 14403, 15426, 15434, 15427, 14405, 15428 and 14406, and no
     * other alias in this class reuses any of them, so each of these tags names exactly one call.
     */
    public static final String ADDBOOK = code14403;
    public static final String ADDEDUCATION = code15426;
    public static final String ADDEXPERIENCE = code15434;
    public static final String ADDFRIEND = code15427;
    public static final String ADDGROUPUSER = code14405;
    public static final String ADDHONOUR = code15428;
    public static final String AGREEFRIEND = code14406;
    /**
     * APPLYSERVICE and ISPOSAPPLIED both resolve to "16461", so their answers arrive under one
     * tag.
     */
    public static final String APPLYSERVICE = code16461;
    public static final String APPLYVIP = code14407;
    /**
     * ARTICLEDETAIL is "16483" and ARTICLELIST is "16462", numbers that are not adjacent, so
     * neither tag can be computed from the other.
     */
    public static final String ARTICLEDETAIL = code16483;
    public static final String ARTICLELIST = code16462;
    /**
     * COMMENTLIST reads code18501, the last numeric field declared, which is already set because
     * every numeric field comes before this block.
     */
    public static final String COMMENTLIST = code18501;
    /**
     * CONNECT and MYCONNECTIONS share "15420".
     */
    public static final String CONNECT = code15420;
    public static final String CONNECTIONLIST = code15432;
    /**
     * CREATEGROUP shares "14401" with SETNOTICEON further down.
     */
    public static final String CREATEGROUP = code14401;
    /**
     * DELETECOMMENT through DELETEJOBWANTED take the consecutive codes 14408 to 14412, one each,
     * while DELETEJOBWANTEDCOMMENT drops back to 14400.
     */
    public static final String DELETECOMMENT = code14408;
    public static final String DELETEEDUCATION = code14409;
    public static final String DELETEEXPERIENCE = code14410;
    public static final String DELETEHONOUR = code14411;
    public static final String DELETEJOBWANTED = code14412;
    public static final String DELETEJOBWANTEDCOMMENT = code14400;
    /**
     * DELETESQUARE and DELETEUSER take the neighbouring codes 16452 and 16453, each used by no
     * other alias.
     */
    public static final String DELETESQUARE = code16452;
    public static final String DELETEUSER = code16453;
    /**
     * EDITMONEY ("16467") and EDITOPENID ("16470") each have a tag that no other alias shares.
     */
    public static final String EDITMONEY = code16467;
    public static final String EDITOPENID = code16470;
    public static final String EDITPOSITION = code16449;
    /**
     * EDITPROJECT and PUBLISHPROJECT both read code16454, so an edit and a publish report under
     * the same tag "16454".
     */
    public static final String EDITPROJECT = code16454;
    public static final String EDITRESUME = code16474;
    public static final String EDITUSERINFO = code17473;
    public static final String EXCHANGE = code17487;
    /**
     * code15419 backs four names, FRIENDLIST, GETBOOKLIST, GETMOBILELIST and MYBOOKS, the largest
     * group sharing one tag here; all four fields hold the same String object.
     */
    public static final String FRIENDLIST = code15419;
    public static final String GETACTIVITYLIST = code16450;
    public static final String GETBOOKLIST = code15419;
    public static final String GETCITYLIST = code16480;
    /**
     * GETCONSUMERRECORD and PRODUCTRECORD both resolve to "17486".
     */
    public static final String GETCONSUMERRECORD = code17486;
    public static final String GETGROUPLIST = code14398;
    /**
     * GETJOBLISTBYPROVINCE is "16443" and JOB_LIST is "16442"; the numbers are neighbours, but the
     * tags are distinct strings.
     */
    public static final String GETJOBLISTBYPROVINCE = code16443;
    /**
     * GETLOADINGPICTURE is the only alias reading code12346, the lone code in its group, and gives
     * the tag "12346".
     */
    public static final String GETLOADINGPICTURE = code12346;
    /**
     * GETMESSAGE and SQUARELIST share "18491".
     */
    public static final String GETMESSAGE = code18491;
    public static final String GETMOBILELIST = code15419;
    public static final String GETMYFLAG = code16481;
    /**
     * GETMYRESUME and SEARCHUSERDETAIL share "16482".
     */
    public static final String GETMYRESUME = code16482;
    public static final String GETNEWCOMMENT = code18495;
    public static final String GETNEWCOMMENTNUM = code18493;
    /**
     * GETPOSITIONVIEWUSERLIST and POSITIONBEINTERESTUSERLIST share "16456", while
     * POSITIONBEINTERESTUSERS uses its own "16477".
     */
    public static final String GETPOSITIONVIEWUSERLIST = code16456;
    /**
     * GETUSERINFO and USERDETAIL share "17477".
     */
    public static final String GETUSERINFO = code17477;
    public static final String GETUSERLIST = code14395;
    /**
     * GROUPBYGOUPID and GROUPDETAIL share "14402".
     */
    public static final String GROUPBYGOUPID = code14402;
    /**
     * GROUPBYGROUPNAME and SEARCHGROUP share "14404".
     */
    public static final String GROUPBYGROUPNAME = code14404;
    public static final String GROUPDETAIL = code14402;
    /**
     * GROUPMEMBERS and SETSYMBOLON share "15436".
     */
    public static final String GROUPMEMBERS = code15436;
    public static final String IMPORTBOOK = code15429;
    public static final String INVEST = code16486;
    /**
     * INVESTDETAIL and MONEYDETAIL share "16458", while INVEST itself uses the separate "16486".
     */
    public static final String INVESTDETAIL = code16458;
    public static final String INVITEADDGROUP = code16487;
    public static final String ISACTIVITYAPPLIED = code16455;
    public static final String ISOK = code16466;
    public static final String ISPOSAPPLIED = code16461;
    /**
     * JOBWANTEDCOMMENTLIST is "17502" and JOBWANTEDCOMMENTUSERLIST is "17484", and neither shares
     * its tag with another alias.
     */
    public static final String JOBWANTEDCOMMENTLIST = code17502;
    public static final String JOBWANTEDCOMMENTUSERLIST = code17484;
    /**
     * JOBWANTEDDETAIL and SENDMAIL share "17503".
     */
    public static final String JOBWANTEDDETAIL = code17503;
    /**
     * JOBWANTEDLIST ("16472") and JOBWANTEDRECEIVEDPOSITIONS ("17482") each use a code that no
     * other alias reads.
     */
    public static final String JOBWANTEDLIST = code16472;
    public static final String JOBWANTEDRECEIVEDPOSITIONS = code17482;
    public static final String JOB_LIST = code16442;
    /**
     * LOGIN resolves to "13372", so a failed login that still got an HTTP response reaches
     * onError("13372", statusCode), for example onError("13372", 401).
     */
    public static final String LOGIN = code13372;
    public static final String LOGOUT = code17470;
    public static final String MESSAGE_DETAIL = code18498;
    /**
     * MODIFYGROUPKEY1 to MODIFYGROUPKEY5 use 17474, 17475, 17476, 17478 and 17479, giving five
     * distinct tags; the run skips 17477, which GETUSERINFO and USERDETAIL hold.
     */
    public static final String MODIFYGROUPKEY1 = code17474;
    public static final String MODIFYGROUPKEY2 = code17475;
    public static final String MODIFYGROUPKEY3 = code17476;
    public static final String MODIFYGROUPKEY4 = code17478;
    public static final String MODIFYGROUPKEY5 = code17479;
    public static final String MODIFYPWD = code17480;
    public static final String MONEYDETAIL = code16458;
    public static final String MONEYLIST = code16445;
    public static final String MYAPPLYACTIVITY = code16451;
    public static final String MYBOOKS = code15419;
    public static final String MYCONNECTIONS = code15420;
    public static final String MYGROUP = code15422;
    public static final String NODEAL = code15431;
    /**
     * PAY is "17501", a code that no other alias uses.
     */
    public static final String PAY = code17501;
    public static final String POSITIONBEINTERESTUSERLIST = code16456;
    public static final String POSITIONBEINTERESTUSERS = code16477;
    public static final String POSITIONDETAIL = code14397;
    public static final String POSITIONINTERESTLIST = code17483;
    /**
     * POSITIONSTATE and POSITIONSTATUS share "17505".
     */
    public static final String POSITIONSTATE = code17505;
    public static final String POSITIONSTATUS = code17505;
    public static final String PRODUCT = code17500;
    /**
     * PRODUCTRECORD is the second holder of "17486", alongside GETCONSUMERRECORD.
     */
    public static final String PRODUCTRECORD = code17486;
    public static final String PROJECT_DETAIL = code16460;
    public static final String PROJECT_LIST = code16447;
    /**
     * PUBLISHACTIVITY, PUBLISHJOBWANTED and PUBLISHLEND use 17481, 17488 and 17492, each on its
     * own; of the PUBLISH names, only PUBLISHPROJECT shares its code.
     */
    public static final String PUBLISHACTIVITY = code17481;
    public static final String PUBLISHJOBWANTED = code17488;
    public static final String PUBLISHLEND = code17492;
    public static final String PUBLISHPROJECT = code16454;
    /**
     * REBIND is "17494" and REFUSEFRIEND is "17496"; the numbers are close, but the tags differ.
     */
    public static final String REBIND = code17494;
    public static final String REFUSEFRIEND = code17496;
    /**
     * REGISTER reads codeAccount, which reads code13379, so it yields "13379"; that chain only
     * works because code13379, codeAccount and REGISTER are declared in that order.
     */
    public static final String REGISTER = codeAccount;
    public static final String REMOVEGROUPUSER = code17498;
    public static final String RESUMEDESCRIPTION = code17499;
    public static final String RESUMEDETAIL = code16484;
    public static final String SEARCHGROUP = code14404;
    /**
     * SEARCHMESSAGE and USERSQUARELIST share "18496".
     */
    public static final String SEARCHMESSAGE = code18496;
    public static final String SEARCHUSER = code18499;
    public static final String SEARCHUSERBYNAME = code14394;
    public static final String SEARCHUSERDETAIL = code16482;
    /**
     * SENDMAIL is the second holder of "17503", alongside JOBWANTEDDETAIL.
     */
    public static final String SENDMAIL = code17503;
    public static final String SERVICENEWSTATUS = code17489;
    public static final String SETALLOWSETTINGS = code17504;
    /**
     * SETCODE is "13371", a tag that no other alias uses.
     */
    public static final String SETCODE = code13371;
    public static final String SETGROUPMANAGER = code18490;
    /**
     * SETNOTICEOFF ("13374") and SETNOTICEON ("14401") differ, so a listener can tell the two
     * switches apart by tag, though SETNOTICEON's tag is also CREATEGROUP's.
     */
    public static final String SETNOTICEOFF = code13374;
    public static final String SETNOTICEON = code14401;
    /**
     * SETPOSITIONINTEREST ("18494") and SETSQUAREZAMBIA ("18497") each stand alone among the
     * aliases.
     */
    public static final String SETPOSITIONINTEREST = code18494;
    public static final String SETSQUAREZAMBIA = code18497;
    public static final String SETSYMBOLON = code15436;
    /**
     * SQUARELIST is the second holder of "18491", alongside GETMESSAGE.
     */
    public static final String SQUARELIST = code18491;
    public static final String SUBMITCOMMENT = code17493;
    /**
     * UPLOAD reads code15418, giving "15418", a tag no other alias uses.
     */
    public static final String UPLOAD = code15418;
    /**
     * USERDETAIL is the second holder of "17477", alongside GETUSERINFO.
     */
    public static final String USERDETAIL = code17477;
    /**
     * USERSQUARELIST closes the list as the second holder of "18496"; a new alias added here can
     * read any numeric field, since all of them are initialised earlier.
     */
    public static final String USERSQUARELIST = code18496;
}
