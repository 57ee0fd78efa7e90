#!/bin/sh
# Stand-in for the guest VM and the Linux helper machine that the appliance and VM template
# builders reach over SSH: Debian's OpenSSH server, run privately on 127.0.0.1:<port> inside a
# throw-away root (an overlay of this machine's root, in a private mount namespace), with root's
# password set to <password> there. Commands the builders run as root (apt-get, /etc writes,
# mkisofs, mount) change only the overlay under <work dir>, never this machine.
# Loop devices are not available here, so in that root "mount -o loop <iso> <dir>" unpacks the ISO
# into <dir> and "umount" of such a directory empties it (see mount and umount beside this file).
# Usage (as root): start.sh <work dir> <port> <password>   - sshd runs in the foreground.
set -e
WORK=$(realpath "$1")
PORT=$2
PASSWORD=$3
HERE=$(dirname "$(realpath "$0")")
mkdir -p "$WORK/upper" "$WORK/work" "$WORK/root"
export WORK PORT PASSWORD HERE
exec unshare -m sh -ec '
mount --make-rprivate /
mount -t overlay overlay -o lowerdir=/,upperdir="$WORK/upper",workdir="$WORK/work" "$WORK/root"
mount --rbind /dev "$WORK/root/dev"
mount -t proc proc "$WORK/root/proc"
R="$WORK/root"
install -m 755 "$HERE/mount" "$HERE/umount" "$R/usr/local/sbin/"
echo "root:$PASSWORD" | chroot "$R" chpasswd
mkdir -p "$R/run/sshd"
rm -f "$R/etc/ssh/ia_host_key" "$R/etc/ssh/ia_host_key.pub"
chroot "$R" ssh-keygen -q -t ed25519 -N "" -f /etc/ssh/ia_host_key
printf "%s\n" "Port $PORT" "ListenAddress 127.0.0.1" "HostKey /etc/ssh/ia_host_key" "PidFile none" "UsePAM no" \
	"PermitRootLogin yes" "PasswordAuthentication yes" "KbdInteractiveAuthentication no" "Subsystem sftp internal-sftp" > "$R/etc/ssh/ia_sshd_config"
exec chroot "$R" /usr/sbin/sshd -D -e -f /etc/ssh/ia_sshd_config
'
