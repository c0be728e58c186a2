/*
 * Maps a request code string to a newly built ResponseParser that turns that request's JSON reply
 * into an RhdResult. getParser compares the code against RequestCodes constants one after another
 * in a single if/else-if chain. The first matching branch decides the parser, and no later branch
 * is tested. Many codes share one parser class, most often StatusResultParser. Each non-null
 * return is created with new, so no parser object is shared between calls.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.obmelio.managersclub.rhdnetwork.RequestCodes;

public class ParserFactory {

	/**
	 * Returns the parser for the given request code, or null when the code
	 * has no parser.
	 */
	public static ResponseParser getParser(String code) {
		// Each branch only assigns this local and the single return at the end hands it back, so
		// adding a request code means adding one else-if that sets it.
		ResponseParser parser = null;
		// equals is called on the constant rather than on code, so a null code is never
		// dereferenced here; it simply matches no branch.
		if (RequestCodes.codeAccount.equals(code)) {
			// codeAccount and code13372 both map to AccountInfoParser, so a change to that class
			// changes how both replies are read.
			parser = new AccountInfoParser();
		} else if (RequestCodes.code13371.equals(code)) {
			parser = new CodeParser();
		} else if (RequestCodes.code13372.equals(code)) {
			parser = new AccountInfoParser();
		} else if (RequestCodes.code13373.equals(code)) {
			parser = new LoginResultParser();
		} else if (RequestCodes.code13374.equals(code)) {
			// code13374 and code13375 both go to StatusResultParser, the class this chain assigns
			// most often; editing it affects every code routed to it.
			parser = new StatusResultParser();
		} else if (RequestCodes.code13375.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code16442.equals(code)) {
			// Codes 16442 to 16444 use JobListParser, while code17482 and code17483 use
			// PositionListParser; these are separate classes, so moving a code between them
			// changes how its response is read.
			parser = new JobListParser();
		} else if (RequestCodes.code16443.equals(code)) {
			parser = new JobListParser();
		} else if (RequestCodes.code16444.equals(code)) {
			parser = new JobListParser();
		} else if (RequestCodes.code16445.equals(code)) {
			// CapitalListParser serves code16445 and code16446, and ProjectListParser serves the
			// next pair, code16447 and code16448.
			parser = new CapitalListParser();
		} else if (RequestCodes.code16446.equals(code)) {
			parser = new CapitalListParser();
		} else if (RequestCodes.code16447.equals(code)) {
			parser = new ProjectListParser();
		} else if (RequestCodes.code16448.equals(code)) {
			parser = new ProjectListParser();
		} else if (RequestCodes.code16449.equals(code)) {
			// PositionIdParser is returned again for code17495.
			parser = new PositionIdParser();
		} else if (RequestCodes.code16450.equals(code)) {
			// EventListParser serves both code16450 and code16451.
			parser = new EventListParser();
		} else if (RequestCodes.code16451.equals(code)) {
			parser = new EventListParser();
		} else if (RequestCodes.code16452.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code16453.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code16454.equals(code)) {
			parser = new ProjectIdParser();
		} else if (RequestCodes.code16455.equals(code)) {
			// ApplyStatusParser is also returned for code16461.
			parser = new ApplyStatusParser();
		} else if (RequestCodes.code16456.equals(code)) {
			// PositionAttentionUserParser is also chosen for code16477 and code16475 further down.
			parser = new PositionAttentionUserParser();
		} else if (RequestCodes.code16457.equals(code)) {
		} else if (RequestCodes.code16458.equals(code)) {
			parser = new UserEntityParser();
		} else if (RequestCodes.code16459.equals(code)) {
			parser = new ActivityDetailParser();
		} else if (RequestCodes.code16460.equals(code)) {
			parser = new FuwuProjectDetailParser();
		} else if (RequestCodes.code16461.equals(code)) {
			parser = new ApplyStatusParser();
		} else if (RequestCodes.code16462.equals(code)) {
			// ActivityListParser covers code16462 and code16463, while ActivityDetailParser, used
			// for code16459, is a separate class.
			parser = new ActivityListParser();
		} else if (RequestCodes.code16463.equals(code)) {
			parser = new ActivityListParser();
		} else if (RequestCodes.code16464.equals(code)) {
			// DiaoyanListParser covers code16464 and code16465; the detail reply for code17497
			// uses DiaoyanDetailParser instead.
			parser = new DiaoyanListParser();
		} else if (RequestCodes.code16465.equals(code)) {
			parser = new DiaoyanListParser();
		} else if (RequestCodes.code16466.equals(code)) {
			parser = new FavoriteStatusParser();
		} else if (RequestCodes.code16467.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code16468.equals(code)) {
		} else if (RequestCodes.code16469.equals(code)) {
		} else if (RequestCodes.codeShareActivity.equals(code)) {
			// Named constants such as codeShareActivity, codePositionSort and codeR sit among the
			// numbered ones and are matched the same way.
			parser = new StatusResultParser();
		} else if (RequestCodes.code16471.equals(code)) {
			// code16471 is tested before code16470, but both assign StatusResultParser, so their
			// order does not change the result.
			parser = new StatusResultParser();
		} else if (RequestCodes.code16470.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.codePositionSort.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code16472.equals(code)) {
			parser = new TalentListParser();
		} else if (RequestCodes.code16474.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code16477.equals(code)) {
			parser = new PositionAttentionUserParser();
		} else if (RequestCodes.code16475.equals(code)) {
			parser = new PositionAttentionUserParser();
		} else if (RequestCodes.codeR.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code16477.equals(code)) {
			parser = new PositionAttentionUserParser();
		} else if (RequestCodes.code16475.equals(code)) {
			parser = new PositionAttentionUserParser();
		} else if (RequestCodes.code16480.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code16481.equals(code)) {
			parser = new WorkFlagParser();
		} else if (RequestCodes.code16483.equals(code)) {
			// code16483 precedes code16482 here; order only matters if two constants held the same
			// string, and then the earlier branch would win.
			parser = new ZixunParser();
		} else if (RequestCodes.code16482.equals(code)) {
			parser = new ResumeParser();
		} else if (RequestCodes.code16484.equals(code)) {
			// MyResumeParser, ResumeParser, OtherResumeResultParser (code15433) and
			// JobWantedSeekResumeParser (code17484, code17485) are distinct classes and are not
			// interchangeable.
			parser = new MyResumeParser();
		} else if (RequestCodes.code16485.equals(code)) {
			parser = new ResumeStatusParser();
		} else if (RequestCodes.code16486.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code16487.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code15418.equals(code)) {
			parser = new ImageUrlParser();
		} else if (RequestCodes.code15419.equals(code)) {
			parser = new FriendListParser();
		} else if (RequestCodes.code15420.equals(code)) {
			// RenmaiListParser serves code15420 and also code15432, which is checked out of
			// numeric order a few branches below.
			parser = new RenmaiListParser();
		} else if (RequestCodes.code15421.equals(code)) {
		} else if (RequestCodes.code15432.equals(code)) {
			parser = new RenmaiListParser();
		} else if (RequestCodes.code15422.equals(code)) {
			parser = new GroupListResultParser();
		} else if (RequestCodes.code15423.equals(code)) {
		} else if (RequestCodes.code15424.equals(code)) {
		} else if (RequestCodes.code15425.equals(code)) {
			// NoticeStatusResultParser, EmptyMsgResultParser and NoFriendResultParser are separate
			// classes from StatusResultParser, despite the similar names.
			parser = new NoticeStatusResultParser();
		} else if (RequestCodes.code15426.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code15427.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code15428.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code15429.equals(code)) {
			parser = new EmptyMsgResultParser();
		} else if (RequestCodes.code15430.equals(code)) {
		} else if (RequestCodes.code15431.equals(code)) {
			parser = new NoFriendResultParser();
		} else if (RequestCodes.code15433.equals(code)) {
			parser = new OtherResumeResultParser();
		} else if (RequestCodes.code15434.equals(code)) {
			// ModifyWorkParser is reused for code17467, code17469 and code17471.
			parser = new ModifyWorkParser();
		} else if (RequestCodes.code14394.equals(code)) {
			parser = new SearchFriendListParser();
		} else if (RequestCodes.code14395.equals(code)) {
			parser = new SearchFriendListParser();
		} else if (RequestCodes.code14396.equals(code)) {
		} else if (RequestCodes.code14397.equals(code)) {
			// FuwuPositionDetailParser is also returned for code15435, while
			// FuwuProjectDetailParser, used for code16460, is a different class.
			parser = new FuwuPositionDetailParser();
		} else if (RequestCodes.code14398.equals(code)) {
			parser = new QzSearchGroupParser();
		} else if (RequestCodes.code14399.equals(code)) {
			parser = new FriendGroupSearchParser();
		} else if (RequestCodes.code14400.equals(code)) {
			// From code14400 to code14412, every code except code14401, code14402 and code14404
			// goes to StatusResultParser.
			parser = new StatusResultParser();
		} else if (RequestCodes.code14401.equals(code)) {
			parser = new GroupParser();
		} else if (RequestCodes.code14402.equals(code)) {
			parser = new GroupDetailParser();
		} else if (RequestCodes.code14403.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code14404.equals(code)) {
			// QzSearchGroupResultParser is not the same class as the QzSearchGroupParser used for
			// code14398.
			parser = new QzSearchGroupResultParser();
		} else if (RequestCodes.code14405.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code14406.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code14407.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code14408.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code14409.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code14410.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code14411.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code14412.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code15436.equals(code)) {
			parser = new GroupDetailParser();
		} else if (RequestCodes.code15435.equals(code)) {
			parser = new FuwuPositionDetailParser();
		} else if (RequestCodes.code17466.equals(code)) {
			// SquareInfoParser handles code17466 and code18498, reading one squareInfo object into
			// an RhdPiazzaEntity.
			parser = new SquareInfoParser();
		} else if (RequestCodes.code17467.equals(code)) {
			parser = new ModifyWorkParser();
		} else if (RequestCodes.code17468.equals(code)) {
			parser = new FavoriteListParser();
		} else if (RequestCodes.code17469.equals(code)) {
			parser = new ModifyWorkParser();
		} else if (RequestCodes.code17470.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17471.equals(code)) {
			parser = new ModifyWorkParser();
		} else if (RequestCodes.code17472.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17473.equals(code)) {
			// EditUserInfoParser here and PositionStatusParser for code17505 are different
			// classes; keep each code with its own.
			parser = new EditUserInfoParser();
		} else if (RequestCodes.code17474.equals(code)) {
			// code17474 through code17481 all map to StatusResultParser, except code17477.
			parser = new StatusResultParser();
		} else if (RequestCodes.code17475.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17476.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17477.equals(code)) {
			// UserInfoParser, UserEntityParser (code16458) and EditUserInfoParser (code17473) are
			// three different classes.
			parser = new UserInfoParser();
		} else if (RequestCodes.code17478.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17479.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17480.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17481.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17482.equals(code)) {
			parser = new PositionListParser();
		} else if (RequestCodes.code17483.equals(code)) {
			parser = new PositionListParser();
		} else if (RequestCodes.code17484.equals(code)) {
			parser = new JobWantedSeekResumeParser();
		} else if (RequestCodes.code17485.equals(code)) {
			parser = new JobWantedSeekResumeParser();
		} else if (RequestCodes.code17486.equals(code)) {
			parser = new TradeRecordListParser();
		} else if (RequestCodes.code17487.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17488.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17489.equals(code)) {
			// HomeCountsParser serves both code17489 and code17490.
			parser = new HomeCountsParser();
		} else if (RequestCodes.code17490.equals(code)) {
			parser = new HomeCountsParser();
		} else if (RequestCodes.code17493.equals(code)) {
			// CommentParser differs from CommentListParser and from JobWantedCommentParser
			// (code17502).
			parser = new CommentParser();
		} else if (RequestCodes.code17491b.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17492.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17494.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17495.equals(code)) {
			parser = new PositionIdParser();
		} else if (RequestCodes.code17496.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17497.equals(code)) {
			parser = new DiaoyanDetailParser();
		} else if (RequestCodes.code17498.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17499.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17500.equals(code)) {
			parser = new ProductListParser();
		} else if (RequestCodes.code17501.equals(code)) {
			parser = new ChargeParser();
		} else if (RequestCodes.code17502.equals(code)) {
			parser = new JobWantedCommentParser();
		} else if (RequestCodes.code17503.equals(code)) {
			// StatusOnlyParser is a separate class from StatusResultParser, and code17503 alone
			// uses it.
			parser = new StatusOnlyParser();
		} else if (RequestCodes.code17504.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code17505.equals(code)) {
			parser = new PositionStatusParser();
		} else if (RequestCodes.code12346.equals(code)) {
			parser = new BaseResultParser();
		} else if (RequestCodes.code18491.equals(code)) {
			// SquareListParser handles code18491 and code18496, returning an RhdPiazzaListEntity
			// plus a squareNum extra field.
			parser = new SquareListParser();
		} else if (RequestCodes.code18492.equals(code)) {
			parser = new PiazzaRecommendParser();
		} else if (RequestCodes.code18493.equals(code)) {
			parser = new CommentCountResultParser();
		} else if (RequestCodes.code18496.equals(code)) {
			parser = new SquareListParser();
		} else if (RequestCodes.code18497.equals(code)) {
			parser = new CommentPraiseParser();
		} else if (RequestCodes.code18490.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code18494.equals(code)) {
			parser = new StatusResultParser();
		} else if (RequestCodes.code18495.equals(code)) {
			// CommentListParser handles code18495, code18500 and code18501.
			parser = new CommentListParser();
		} else if (RequestCodes.code18498.equals(code)) {
			parser = new SquareInfoParser();
		} else if (RequestCodes.code18499.equals(code)) {
			parser = new FindSomebodyParser();
		} else if (RequestCodes.code18500.equals(code)) {
			parser = new CommentListParser();
		} else if (RequestCodes.code18501.equals(code)) {
			parser = new CommentListParser();
		}
		// With no matching branch this is still the initial null, so a caller must check it before
		// calling parse.
		return parser;
	}

}
