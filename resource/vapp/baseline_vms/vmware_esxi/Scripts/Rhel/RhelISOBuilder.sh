#!/bin/sh
# Usage: <os>ISOBuilder.sh <old ISO name> <new ISO name>, run in the ISO work folder.
# Copies the ISO mounted at /mnt into kickstart_build, adds ks.cfg, the VMware tools archive and
# the perl packages uploaded beside it, and makes the installer boot with the kickstart. The
# caller then runs mkisofs on kickstart_build.
BUILD_DIR=kickstart_build
rm -rf "$BUILD_DIR"
mkdir -p "$BUILD_DIR"
cp -r /mnt/. "$BUILD_DIR/" || exit 1
chmod -R u+w "$BUILD_DIR"
cp ks.cfg "$BUILD_DIR/ks.cfg" || exit 1
if [ -f vmwaretools.tar.gz ]; then
	cp vmwaretools.tar.gz "$BUILD_DIR/"
fi
for rpm in *.rpm; do
	[ -f "$rpm" ] && cp "$rpm" "$BUILD_DIR/"
done
mkdir -p "$BUILD_DIR/isolinux"
cat > "$BUILD_DIR/isolinux/isolinux.cfg" <<CFG
default ks
prompt 0
timeout 1
label ks
  kernel vmlinuz
  append initrd=initrd.img ks=cdrom:/ks.cfg
CFG
