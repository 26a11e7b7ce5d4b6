package jp.dalsano.koukiuchiyama.shoji;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg01=0x7f020000;
        public static final int bg02=0x7f020001;
        public static final int bg04=0x7f020002;
        public static final int bg05=0x7f020003;
        public static final int bg06=0x7f020004;
        public static final int bg09=0x7f020005;
        public static final int bg11=0x7f020006;
        public static final int broken_=0x7f020007;
        public static final int btn_back=0x7f020008;
        public static final int btn_break=0x7f020009;
        public static final int btn_common=0x7f02000a;
        public static final int btn_help=0x7f02000b;
        public static final int btn_retry_=0x7f02000c;
        public static final int btn_ta=0x7f02000d;
        public static final int btn_title_=0x7f02000e;
        public static final int btn_unique=0x7f02000f;
        public static final int effect=0x7f020010;
        public static final int effect2=0x7f020011;
        public static final int effect3=0x7f020012;
        public static final int effect4=0x7f020013;
        public static final int effect5=0x7f020014;
        public static final int help=0x7f020015;
        public static final int icon=0x7f020016;
        public static final int icon_48=0x7f020017;
        public static final int mes_break=0x7f020018;
        public static final int mes_time=0x7f020019;
        public static final int number_0=0x7f02001a;
        public static final int number_0r=0x7f02001b;
        public static final int number_1=0x7f02001c;
        public static final int number_1r=0x7f02001d;
        public static final int number_2=0x7f02001e;
        public static final int number_2r=0x7f02001f;
        public static final int number_3=0x7f020020;
        public static final int number_3r=0x7f020021;
        public static final int number_4=0x7f020022;
        public static final int number_4r=0x7f020023;
        public static final int number_5=0x7f020024;
        public static final int number_5r=0x7f020025;
        public static final int number_6=0x7f020026;
        public static final int number_6r=0x7f020027;
        public static final int number_7=0x7f020028;
        public static final int number_7r=0x7f020029;
        public static final int number_8=0x7f02002a;
        public static final int number_8r=0x7f02002b;
        public static final int number_9=0x7f02002c;
        public static final int number_9r=0x7f02002d;
        public static final int shoji_broken1=0x7f02002e;
        public static final int shoji_broken2=0x7f02002f;
        public static final int shoji_broken3=0x7f020030;
        public static final int shoji_broken4=0x7f020031;
        public static final int shoji_broken5=0x7f020032;
        public static final int shoji_broken6=0x7f020033;
        public static final int shoji_broken7=0x7f020034;
        public static final int shoji_normal=0x7f020035;
        public static final int sound=0x7f020036;
        public static final int time_=0x7f020037;
        public static final int title_=0x7f020038;
        public static final int waku2=0x7f020039;
        public static final int waku_=0x7f02003a;
        public static final int wakuu=0x7f02003b;
    }
    public static final class id {
        public static final int buttonPickUp=0x7f060000;
        public static final int imagePicture=0x7f060001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int bah=0x7f040000;
        public static final int bom=0x7f040001;
        public static final int bomm=0x7f040002;
        public static final int bon=0x7f040003;
        public static final int btn=0x7f040004;
        public static final int bun=0x7f040005;
        public static final int chime=0x7f040006;
        public static final int coin=0x7f040007;
        public static final int himei=0x7f040008;
        public static final int kara=0x7f040009;
        public static final int metal=0x7f04000a;
        public static final int pa=0x7f04000b;
        public static final int paan=0x7f04000c;
        public static final int pan=0x7f04000d;
        public static final int phone=0x7f04000e;
        public static final int quiz=0x7f04000f;
        public static final int sho=0x7f040010;
        public static final int syakin=0x7f040011;
        public static final int ta=0x7f040012;
        public static final int tan=0x7f040013;
    }
    public static final class string {
        public static final int app_name=0x7f050003;
        public static final int menu1=0x7f050000;
        public static final int menu2=0x7f050001;
        public static final int menu3=0x7f050002;
    }
}
