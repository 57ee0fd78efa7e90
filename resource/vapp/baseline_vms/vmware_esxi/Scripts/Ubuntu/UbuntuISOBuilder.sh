#!/bin/sh
# Usage: UbuntuISOBuilder.sh <old ISO name> <new ISO name>, run in the ISO work folder.
# Copies the Ubuntu ISO mounted at /media/<old ISO name> into kickstart_build, adds ks.cfg and
# the VMware tools archive, and makes the installer boot with the kickstart. The caller then
# runs mkisofs on kickstart_build.
BUILD_DIR=kickstart_build
rm -rf "$BUILD_DIR"
mkdir -p "$BUILD_DIR"
cp -r "/media/$1/." "$BUILD_DIR/" || exit 1
chmod -R u+w "$BUILD_DIR"
cp ks.cfg "$BUILD_DIR/ks.cfg" || exit 1
if [ -f vmwaretools.tar.gz ]; then
	cp vmwaretools.tar.gz "$BUILD_DIR/"
fi
mkdir -p "$BUILD_DIR/isolinux"
cat > "$BUILD_DIR/isolinux/isolinux.cfg" <<CFG
default install
prompt 0
timeout 1
label install
  kernel /install/vmlinuz
  append file=/cdrom/preseed/ubuntu-server.seed initrd=/install/initrd.gz ks=cdrom:/ks.cfg --
CFG
