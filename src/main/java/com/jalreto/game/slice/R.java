package com.jalreto.game.slice;

public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int dialog_no = 0x7f020000;
		public static final int dialog_yes = 0x7f020001;
		public static final int icon = 0x7f020002;
		public static final int icon32 = 0x7f020003;
		public static final int mmusiaicon = 0x7f020004;
	}
	public static final class id {
		public static final int btnAskNo = 0x7f050002;
		public static final int btnAskYes = 0x7f050001;
		public static final int chkNeverAskAgain = 0x7f050003;
		public static final int txtAskRating = 0x7f050000;
	}
	public static final class layout {
		public static final int ask4rate = 0x7f030000;
	}
	public static final class string {
		public static final int GameMode = 0x7f04002d;
		public static final int GameOver = 0x7f040031;
		public static final int LockedLvl = 0x7f040032;
		public static final int LockedPack = 0x7f040033;
		public static final int PrivacyPolicy = 0x7f040036;
		public static final int about = 0x7f040034;
		public static final int about_history = 0x7f040035;
		public static final int about_title = 0x7f040011;
		public static final int aliasing = 0x7f04000b;
		public static final int app_name = 0x7f040001;
		public static final int arcade = 0x7f040028;
		public static final int ask4rate_checkbox = 0x7f04000c;
		public static final int ask4rate_later = 0x7f040010;
		public static final int ask4rate_small_text = 0x7f04000d;
		public static final int ask4rate_text = 0x7f04000e;
		public static final int ask4rate_yes = 0x7f04000f;
		public static final int beta_expired = 0x7f040002;
		public static final int btnOtherGames = 0x7f04002a;
		public static final int challenge = 0x7f040027;
		public static final int endGame = 0x7f04002e;
		public static final int endPack = 0x7f04002f;
		public static final int goodjob = 0x7f04001f;
		public static final int level = 0x7f040023;
		public static final int level_arcade = 0x7f040024;
		public static final int market_not_found = 0x7f040003;
		public static final int max_level_arcade = 0x7f040025;
		public static final int mmusia_lng = 0x7f040000;
		public static final int more_games = 0x7f04001b;
		public static final int music = 0x7f040017;
		public static final int n_cut = 0x7f040022;
		public static final int no = 0x7f04002c;
		public static final int packtitle = 0x7f040026;
		public static final int pause = 0x7f040019;
		public static final int play = 0x7f040020;
		public static final int rate = 0x7f040030;
		public static final int res_cancel = 0x7f04000a;
		public static final int res_close = 0x7f040012;
		public static final int res_hdgraphics = 0x7f040007;
		public static final int res_ifyoulikegame = 0x7f040013;
		public static final int res_menu = 0x7f040006;
		public static final int res_mmusia = 0x7f040004;
		public static final int res_mmusia_menu = 0x7f040005;
		public static final int res_mustrestart = 0x7f040008;
		public static final int res_quit = 0x7f04001a;
		public static final int res_restart = 0x7f040009;
		public static final int res_share_title = 0x7f04001d;
		public static final int res_share_txt = 0x7f04001e;
		public static final int res_whatnew = 0x7f04001c;
		public static final int resume = 0x7f040018;
		public static final int settings = 0x7f040014;
		public static final int sound = 0x7f040016;
		public static final int time = 0x7f040021;
		public static final int txtQuitTheGame = 0x7f040029;
		public static final int vibrations = 0x7f040015;
		public static final int yes = 0x7f04002b;
	}
}
