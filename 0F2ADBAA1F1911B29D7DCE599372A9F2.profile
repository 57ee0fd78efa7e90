#Profile {0f2adbaa-1f19-11b2-9d7d-ce599372a9f2}
#Sat Dec 12 15:20:25 UTC 2026
System.java.version=17.0.21
IA\ Designer.LicenseMode=Eval
System.java.vendor=Debian
System.user.language=en
System.os.version=6.18.44-fc-v1607
System.os.name=Linux
IA\ Designer.UsageDateTime=12-12-2026 15\:20\:25
System.os.arch=aarch64
IA\ Designer.Locale=English
